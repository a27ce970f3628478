package launch

import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.AuthService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.util.UUID
import java.util.zip.GZIPOutputStream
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

    /**
     * Points the app at the stand-in, registers a new swimmer and signs them in as the sign-in screen
     * leaves the app: the token saved, then the current user read. [beforeUserIsRead] runs between the
     * two, signed in. Returns the swimmer's e-mail.
     */
    fun signInNewSwimmer(beforeUserIsRead: (email: String) -> Unit = {}): String {
        pointAppAtIt()
        val email = "swimmer-${UUID.randomUUID()}@example.com"
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
        val auth = JsonHelper().deserializeOrThrow(AuthService().login(LoginUser(email, "goggles123")).blockingGet(), OAuth::class.java)
        AuthManager.setAndSaveAuth(auth)
        beforeUserIsRead(email)
        UserManager.getInstance().currentUser =
            JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(auth).blockingGet(), CurrentUser::class.java)
        return email
    }

    /** The signed-in session is process-wide: signs the swimmer out, so that the next test starts signed out. */
    fun signOut() {
        AuthManager.clear()
        UserManager.getInstance().clearUser()
    }

    /**
     * A swim as the app uploads it, a gzip FIT file holding one session: start an hour ago, 30 min, [meters], 25 m pool; with [workout],
     * that workout's name (wkt_name); with a [route] (latitude, longitude), an open water swim whose records hold those positions;
     * with [lengths] (seconds, strokes, swim_stroke), the length messages that the goggles write before the session, a rest where
     * swim_stroke is -1.
     */
    fun swimFit(meters: Int, workout: String? = null, route: List<Pair<Double, Double>> = listOf(), lengths: List<Triple<Int, Int, Int>> = listOf()): ByteArray {
        val record = ByteBuffer.allocate(128 + 9 * route.size + 13 * lengths.size).order(ByteOrder.LITTLE_ENDIAN)
        val start = Instant.now().minusSeconds(3600).epochSecond - 631065600L
        workout?.let { record.put(byteArrayOf(0x41, 0, 0)).putShort(26).put(1).put(byteArrayOf(8, 32, 7)).put(1).put(it.toByteArray().copyOf(32)) }
        if (route.isNotEmpty()) record.put(byteArrayOf(0x42, 0, 0)).putShort(20).put(2).put(byteArrayOf(0, 4, 0x85.toByte(), 1, 4, 0x85.toByte()))
        for ((latitude, longitude) in route) record.put(2).putInt((latitude / 180 * 2147483648.0).toInt()).putInt((longitude / 180 * 2147483648.0).toInt())
        // start_time, total_elapsed_time (ms), total_strokes, swim_stroke, length_type (1 active, 0 idle)
        if (lengths.isNotEmpty()) record.put(byteArrayOf(0x43, 0, 0)).putShort(101).put(5).put(byteArrayOf(2, 4, 0x86.toByte(), 3, 4, 0x86.toByte(), 5, 2, 0x84.toByte(), 7, 1, 0, 12, 1, 0))
        lengths.fold(start) { at, (seconds, strokes, stroke) ->
            record.put(3).putInt(at.toInt()).putInt(seconds * 1000).putShort(strokes.toShort()).put(stroke.toByte()).put(if (stroke < 0) 0 else 1)
            at + seconds
        }
        record.put(byteArrayOf(0x40, 0, 0)).putShort(18).put(5)
        for ((field, size, type) in listOf(Triple(2, 4, 0x86), Triple(7, 4, 0x86), Triple(8, 4, 0x86), Triple(9, 4, 0x86), Triple(44, 2, 0x84))) {
            record.put(field.toByte()).put(size.toByte()).put(type.toByte())
        }
        record.put(0).putInt(start.toInt()).putInt(1_800_000).putInt(1_700_000).putInt(meters * 100).putShort(if (route.isEmpty()) 2500 else 0)
        val body = record.array().copyOf(record.position())
        val header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).put(12).put(0x10).putShort(2100).putInt(body.size)
            .put(".FIT".toByteArray()).array()
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(header + body + byteArrayOf(0, 0)) }
        return out.toByteArray()
    }
}
