package launch

import com.lorvitia.formandroid.util.repository.network.ApiClient
import standin.backend.BackendServer

/**
 * The backend stand-in for tests: started once per test run on a free port of this machine, with
 * the app pointed at it as the launcher does it (the system property form.api.host). Call
 * [pointAppAtIt] before the screen reaches the server (a @Before is enough: the hosts that
 * ApiClient has already read are read again).
 */
object Backend {
    val server: BackendServer by lazy { BackendServer.start(0) }

    @JvmStatic
    fun pointAppAtIt(): BackendServer {
        System.setProperty("form.api.host", server.apiHost())
        ApiClient.host = server.apiHost()
        ApiClient.apiUrl = null
        ApiClient.baseUrl = null
        return server
    }
}
