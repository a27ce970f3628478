/*
 * Sends JSON requests over OkHttp and turns each reply into either the body text or a typed
 * exception. The public and protected helpers fill in defaults such as headers, query parameters
 * or a timeout. They all funnel into four builders, one each for POST, PUT, DELETE and GET. Each
 * builder runs its request synchronously through FirebasePerfOkHttpClient on a client from
 * HttpClientFactory, then hands the Response to handleResponse. Every call blocks its thread until
 * a reply or a timeout. The companion holds process-wide state shared by all instances: host, the
 * lazily cached apiUrl and baseUrl, the instance set by init, and a connectivity check.
 */
package com.lorvitia.formandroid.util.repository.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InternalServerException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.exception.networkexceptions.NetworkAttemptException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

open class ApiClient {

    /**
     * Each client is derived with newBuilder from one base OkHttpClient, so all clients from this
     * factory share its connection pool and dispatcher.
     */
    protected inner class HttpClientFactory {
        private val client: OkHttpClient = OkHttpClient()

        /**
         * A null timeout means 10 seconds for connect and read, while write is always 5 seconds;
         * for example createClient(30) gives 30 s connect, 30 s read and 5 s write.
         */
        fun createClient(timeout: Long? = null): OkHttpClient {
            return client.newBuilder()
                .connectTimeout(timeout ?: 10, TimeUnit.SECONDS)
                .readTimeout(timeout ?: 10, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * One factory per ApiClient, so every request this instance sends reuses the same base client.
     */
    private val clientFactory = HttpClientFactory()

    /**
     * Passes no timeout, so the 10-second defaults apply.
     */
    private fun postRequest(jsonBody: String, endpoint: String, queryParams: List<Pair<String, String>>?, headers: List<Pair<String, String>>?): String {
        return basePostRequest(jsonBody, endpoint, queryParams, headers, null)
    }

    private fun postRequestWithHeaders(jsonBody: String, endpoint: String, headers: List<Pair<String, String>>): String {
        return postRequest(jsonBody, endpoint, null, headers)
    }

    /**
     * Timeout is in seconds and is widened to Long for createClient. Parsing the endpoint as an
     * HttpUrl lets addQueryParameter percent-encode each pair; for example ("q", "a b") on
     * ".../items" gives ".../items?q=a%20b". A null queryParams adds nothing.
     */
    private fun basePostRequest(jsonBody: String, endpoint: String, queryParams: List<Pair<String, String>>?, headers: List<Pair<String, String>>?, timeout: Int?): String {
        AppLogger.logVerbose(TAG, "POST $endpoint")
        val urlBuilder = endpoint.toHttpUrlOrNull()?.newBuilder()
        queryParams?.forEach { (key, value) ->
            urlBuilder?.addQueryParameter(key, value)
        }

        val url = urlBuilder?.build().toString()
        val requestBody = jsonBody.toRequestBody(JSON_MEDIA_TYPE)

        val requestBuilder = Request.Builder()
            .url(url)
            .post(requestBody)

        // addHeader appends rather than replaces, so a name given twice is sent twice. The
        // app-version header is added after the caller's headers on every POST.
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        requestBuilder.addHeader("X-form-app-version", "3.8.4")
        // Build and execute the request
        val request = requestBuilder.build()
        // A fresh client with this call's timeouts is built per request; connection or timeout
        // failures surface as OkHttp's IOException, not through handleResponse.
        return handleResponse(FirebasePerfOkHttpClient.execute(clientFactory.createClient(timeout?.toLong()).newCall(request)), endpoint)
    }

    /**
     * Maps HTTP status codes to the exception handleResponse throws; any code not listed here,
     * such as 409 or 503, falls through to NetworkAttemptException.
     */
    enum class ErrorCategory(val codes: ArrayList<Int>) {
        INVALID_REQUEST_ERROR(arrayListOf(400, 403, 404, 423)),
        AUTH_ERROR(arrayListOf(401)),
        INTERNAL_ERROR(arrayListOf(500))
    }

    /**
     * The body is read fully before the status is checked, so error messages can carry it; a null
     * body becomes "". Success means a 2xx code, and the body text is returned unchanged.
     */
    private fun handleResponse(response: Response, endpoint: String): String {
        val responseString = response.body?.string() ?: ""
        if (response.isSuccessful) {
            response.close()
            return responseString
        } else {
            val responseCode = response.code
            val errorMessage =
                String.format("Endpoint: %s Response error code: %s, error: %s ", endpoint, responseCode, responseString)
            // The categories share no codes, so the check order does not change the outcome; for
            // example a 401 throws AuthErrorException("401") with the body as its cause, and a 404
            // throws InvalidRequestException("404").
            if (ErrorCategory.AUTH_ERROR.codes.contains(responseCode)) {
                AppLogger.logInfo(TAG, errorMessage)
                throw AuthErrorException(responseCode.toString(), Throwable(responseString))
            } else if (ErrorCategory.INVALID_REQUEST_ERROR.codes.contains(responseCode)) {
                AppLogger.logInfo(TAG, errorMessage)
                throw InvalidRequestException(responseCode.toString(), Throwable(responseString))
            } else if (ErrorCategory.INTERNAL_ERROR.codes.contains(responseCode)) {
                AppLogger.logInfo(TAG, errorMessage)
                throw InternalServerException(responseCode.toString(), Throwable(responseString))
            } else {
                // Unlisted failure codes are not logged, and only the body text is passed on,
                // without the status code.
                throw NetworkAttemptException(responseString)
            }
        }
    }

    protected fun postJson(jsonBody: String, endpoint: String, headers: List<Pair<String, String>>, timeout: Int? = null): String {
        return postJsonWithHeaders(jsonBody, endpoint, null, headers, timeout)
    }

    protected fun postJsonWithHeaders(jsonBody: String, endpoint: String, queryParams: List<Pair<String, String>>?, headers: List<Pair<String, String>>, timeout: Int? = null): String {
        return basePostRequest(jsonBody, endpoint, queryParams, headers, timeout)
    }

    /**
     * The endpoint string is used as given, with no query parameters; OkHttp's Request.Builder.url
     * throws IllegalArgumentException if it cannot parse it.
     */
    protected fun putJson( jsonBody: String,  endpoint: String,  headers: List<Pair<String, String>>?, timeout: Int?, ): String {
        AppLogger.logVerbose(TAG, "PUT $endpoint")

        // Construct the request body
        val requestBody = jsonBody.toRequestBody(JSON_MEDIA_TYPE)

        val requestBuilder = Request.Builder()
            .url(endpoint)
            .put(requestBody)

        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        requestBuilder.addHeader("X-form-app-version", "3.8.4")
        // Build and execute the request
        val request = requestBuilder.build()
        return handleResponse(FirebasePerfOkHttpClient.execute(clientFactory.createClient(timeout?.toLong()).newCall(request)), endpoint)
    }

    /**
     * The form.api.host property wins outright, and domainPrefix is then ignored; otherwise the
     * prefix becomes the first label of a fixed host name.
     */
    fun buildBaseUrl(domainPrefix: String): String {
        return localHost() ?: "https://$domainPrefix.sportsapp.example/api/v1/"
    }

    companion object {
        private val TAG = ApiClient::class.java.simpleName
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        var apiUrl: String? = null
            get() {
                if (field == null) {
                    val baseUrl = host
                    field = baseUrl.replace("v1", "v2")
                }
                return field
            }

        /**
         * Empty until assigned; Config.isConfigured and ApiFetcher's URLs both read it.
         */
        var host : String = ""

        var baseUrl: String? = null
            get() {
                if (field == null) {
                    field = localHost()?.substringBefore("api/") ?: "https://${AppResources.externalSharingHost}/"
                }
                return field
            }

        private var instance: ApiClient? = null
        private var application: FormAndroid_Application? = null

        /**
         * Each call replaces the shared instance with a new one. The application is kept only so
         * getInstance can log when init has not run.
         */
        fun init(application: FormAndroid_Application): ApiClient? {
            instance = ApiClient()
            this.application = application
            return instance
        }

        /**
         * Returns null before init; it only logs and never creates an instance.
         */
        fun getInstance(): ApiClient? {
            if (application == null) {
                AppLogger.logDebug(TAG, "Initialize network manager from the application!")
            }
            return instance
        }

        /**
         * True only when the active network has a Wi-Fi, cellular, VPN or Ethernet transport. This
         * checks transport alone, not whether the internet is reachable. A missing service, no
         * active network, null capabilities or a caught SecurityException all end at the final
         * return false.
         */
        fun isNetworkAvailable(): Boolean {

            val connectivityManager = FormAndroid_Application.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            connectivityManager?.let {
                it.activeNetwork?.let { network ->
                    try {
                        val networkCapabilities = it.getNetworkCapabilities(network)
                        return if (networkCapabilities == null) {
                            false
                        } else {
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        }
                    } catch (e: SecurityException) {

                    }
                }
            }
            return false
        }

        const val MAX_RETRIES = 8

        /** The system property form.api.host (e.g. http://127.0.0.1:8080/api/v1/) points every host at a local server. */
        fun localHost(): String? = System.getProperty("form.api.host")

        fun isSubscriptionsEnabled() = true

        fun isCacheEnabled() = true
    }

    /** Build flags read by the screens. */
    object Config {
        /**
         * Read from host each time, so it turns true as soon as host is assigned.
         */
        val isConfigured: Boolean get() = host.isNotEmpty()
        fun isDebugMode() = false
        fun isSkipCacheEnabled() = false
        fun isSuggestedUsersEnabled() = true
    }

    /**
     * Unlike the other senders, no query parameters or app-version header are added, and the
     * 10-second default timeouts always apply.
     */
    fun postJsonDefaultClient(jsonBody: String, endpoint: String, headers: List<Pair<String, String>>?): String {
        AppLogger.logVerbose(TAG, "POST $endpoint")
        val urlBuilder = endpoint.toHttpUrlOrNull()?.newBuilder()

        val url = urlBuilder?.build().toString()
        val requestBody = jsonBody.toRequestBody(JSON_MEDIA_TYPE)

        val requestBuilder = Request.Builder()
            .url(url)
            .post(requestBody)

        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        val client = clientFactory.createClient()
        val request = requestBuilder.build()
        return handleResponse(FirebasePerfOkHttpClient.execute(client.newCall(request)), endpoint)
    }

    protected fun deleteJson(jsonBody: String, endpoint: String): String {
        return deleteJsonWithHeaders(jsonBody, endpoint, ApiEndpoints.defaultHeaders())
    }

    /**
     * The ...WithAuth helpers differ only in HTTP method; each asks ApiEndpoints.defaultHeaders()
     * for its headers at call time.
     */
    protected fun getWithAuth(endpoint: String, queryParams: List<Pair<String, String>>?, timeout: Int? = null): String {
        return getRequest(endpoint, queryParams, ApiEndpoints.defaultHeaders(), timeout)
    }
    protected fun postJsonWithAuth(jsonBody: String, endpoint: String, timeout: Int? = null): String {
        return postJson(jsonBody, endpoint, ApiEndpoints.defaultHeaders(), timeout)
    }

    protected fun putJsonWithAuth(jsonBody: String, endpoint: String, timeout: Int? = null): String {
        return putJson(jsonBody, endpoint, ApiEndpoints.defaultHeaders(), timeout)
    }

    /**
     * Sends only an Authorization header in place of the default headers, plus the app-version
     * header that basePostRequest adds, with the default timeouts.
     */
    protected fun postBearerJson(jsonBody: String, endpoint: String): String {
        return postJson(jsonBody, endpoint, listOf(Pair("Authorization", ApiEndpoints.authorizationHeader)))
    }

    /**
     * Sends the same request as postBearerJson, taking the private postRequestWithHeaders path to
     * basePostRequest.
     */
    protected fun postBearerJsonWithHeaders(jsonBody: String, endpoint: String): String {
        return postRequestWithHeaders(jsonBody, endpoint, listOf(Pair("Authorization", ApiEndpoints.authorizationHeader)))
    }

    /**
     * Sends the JSON as a DELETE body, always with the 10-second default timeouts.
     */
    protected fun deleteJsonWithHeaders(jsonBody: String, endpoint: String, headers: List<Pair<String, String>>): String {
        AppLogger.logVerbose(TAG, "DELETE $endpoint")

        // Construct the request body
        val requestBody =
            jsonBody.toRequestBody(JSON_MEDIA_TYPE)

        val request = Request.Builder()
            .url(endpoint)
            .delete(requestBody)

        headers.forEach { (key, value) ->
            request.addHeader(key, value)
        }
        request.addHeader("X-form-app-version", "3.8.4")

        return handleResponse(FirebasePerfOkHttpClient.execute(clientFactory.createClient().newCall(request.build())), endpoint)
    }

    /**
     * Builds the URL with query parameters the same way as basePostRequest, but sends no body.
     */
    protected fun getRequest(endpoint: String, queryParams: List<Pair<String, String>>?, headers: List<Pair<String, String>>?, timeout: Int?): String {
        AppLogger.logVerbose(TAG, "GET $endpoint")

        val urlBuilder = endpoint.toHttpUrlOrNull()?.newBuilder()

        // Add query parameters to the URL
        queryParams?.forEach { (key, value) ->
            urlBuilder?.addQueryParameter(key, value)
        }


        // Build the full URL
        val url = urlBuilder?.build().toString()

        val requestBuilder = Request.Builder()
            .url(url)

        // Add headers
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        requestBuilder.addHeader("X-form-app-version", "3.8.4")

        // Execute the request using OkHttpClient
        return handleResponse(FirebasePerfOkHttpClient.execute(clientFactory.createClient(timeout?.toLong()).newCall(requestBuilder.build())), endpoint)
    }
}
