/*
 * Drives the app's network classes (UserApiClient, AuthService, UserActivityApi,
 * SubscriptionRepository) against the server that Backend serves, as a real swimmer would. Each
 * test registers a fresh address, signs in, and stores the session in AuthManager, which the calls
 * that take no OAuth argument depend on. Server refusals are checked by the exception type the app
 * maps them to. The local assertThrows unwraps the RuntimeException in which blocking RxJava calls
 * deliver checked exceptions.
 */
package com.lorvitia.formandroid.util.repository.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.google.gson.reflect.TypeToken
import java.time.Instant
import java.util.UUID
import launch.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's network classes against the backend stand-in, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendNetworkTest {

    /**
     * A random address for each test instance, so registration never meets an account left over
     * from an earlier test.
     */
    private val email = "swimmer-${UUID.randomUUID()}@example.com"

    /**
     * Runs in the same order as the app's start: context first, then preferences, then the network
     * layer pointed at Backend.
     */
    @Before
    fun pointAppAtStandIn() {
        FormAndroid_Application.appContext = ApplicationProvider.getApplicationContext()
        UserPreferences.initialize()
        Backend.pointAppAtIt()
    }

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() = AuthManager.clear()

    /**
     * Registers, signs in, refreshes once, and then checks that the refresh token cannot be used a
     * second time and that a wrong password is refused.
     */
    @Test
    fun signInAndRefresh() {
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
        val auth = login("goggles123")
        assertTrue(auth.oAuthIsValid(Instant.now()))

        // The refresh answer is JSON in the same OAuth shape as a login, and it must carry a new
        // access token.
        val refreshed = oAuth(AuthService().refreshToken(auth.refreshToken!!).blockingGet())
        assertNotEquals(auth.accessToken!!.token, refreshed.accessToken!!.token)
        // A refresh token is used up by its refresh; the second use is refused as 401.
        assertThrows<AuthErrorException> { AuthService().refreshToken(auth.refreshToken!!).blockingGet() }
        // Wrong password: 400 with the error key the app maps to a message.
        val wrong = assertThrows<InvalidRequestException> { AuthService().login(LoginUser(email, "not-it")).blockingGet() }
        // The server's error key comes on the cause of the InvalidRequestException, not in its own
        // message.
        assertTrue(wrong.cause!!.message!!.contains("email_password_incorrect"))
    }

    @Test
    fun signedInReadAndWrite() {
        // signUp also saves the session in AuthManager, and updateUser below uses it without being
        // given the tokens.
        val auth = signUp()
        val user = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(auth).blockingGet(), CurrentUser::class.java)
        // Right after registration the address still counts as unconfirmed, so it shows up in
        // unconfirmedEmail.
        assertEquals(email, user.unconfirmedEmail)

        UserApiClient().updateUser(UserEditRequest().apply { firstName = "Ada"; location = "Lakeside" }).blockingAwait()
        val edited = JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(auth).blockingGet(), CurrentUser::class.java)
        assertEquals("Ada", edited.firstName)
        assertEquals("Lakeside", edited.location)

        // Signed out: the bearer calls are refused as 401.
        AuthService().logout().blockingAwait()
        // The old tokens are still passed in, but after logout the server refuses them.
        assertThrows<AuthErrorException> { UserApiClient().fetchAuthorized(auth).blockingGet() }
    }

    @Test
    fun postedSwimsPageThroughTheFeed() {
        signUp()
        val swims = UserActivityApi()
        // Posts three swims of 1000, 1100 and 1200 m in that order.
        repeat(3) { swims.createUserActivity(UserActivity(Backend.swimFit(meters = 1000 + it * 100), "UTC")).blockingGet() }

        // A page size of "2" splits the three swims into a page of 2 and then a page of 1, and
        // total still counts all 3.
        val first = feedPage(swims.getFeedPage("2", null).blockingGet())
        assertEquals(3, first.paging.total)
        assertEquals(2, first.data.size)
        val rest = feedPage(swims.getFeedPage("2", first.paging.nextCursor).blockingGet())
        assertEquals(1, rest.data.size)
        // An empty nextCursor marks the last page.
        assertEquals("", rest.paging.nextCursor)
        // The swim on the last page is the 1000 m one, the first posted, which shows the feed runs
        // newest first.
        assertEquals(1000.0, rest.data[0].stats.distance.total, 0.01)

        // A like and a comment written now are seen by the next read of the swim.
        val id = first.data[0].id
        swims.likeActivity(id).blockingGet()
        swims.addComment("Nice pace", id).blockingGet()
        // The two false flags are passed exactly as given; a fresh read must already reflect the
        // like and the comment just written.
        val post = JsonHelper().deserializeOrThrow(swims.getActivity(id, false, false).blockingGet(), UserActivityPost::class.java)
        assertEquals(1, post.likesCount)
        assertEquals(1, post.commentsCount)
        assertTrue(post.authUserLikeId.isNotEmpty())
    }

    @Test
    fun refusedInputMapsToInvalidRequest() {
        signUp()
        // An unknown swim is 404, an unknown code 400: both reach the caller as InvalidRequestException.
        assertThrows<InvalidRequestException> { UserActivityApi().getActivity("no-such-swim", false, false).blockingGet() }
        // redeemRechargeCode gives a Completable, so blockingAwait is where the error surfaces.
        assertThrows<InvalidRequestException> { SubscriptionRepository().redeemRechargeCode(RechargeCodeRequest("NOPE")).blockingAwait() }

        val status = JsonHelper().deserializeOrThrow(SubscriptionRepository().fetchPaymentMethods().blockingGet(),
            SubscriptionResponse::class.java)
        // A newly registered swimmer has no subscription.
        assertFalse(status.isSubscribed)
    }

    /**
     * Registers the address with the shared password, signs in, and saves the session
     * process-wide; the After step clears it.
     */
    private fun signUp(): OAuth {
        UserApiClient().registerUser(RegisterUser(email, "goggles123")).blockingGet()
        return login("goggles123").also { AuthManager.setAndSaveAuth(it) }
    }

    private fun login(password: String) = oAuth(AuthService().login(LoginUser(email, password)).blockingGet())

    private fun oAuth(json: String) = JsonHelper().deserializeOrThrow(json, OAuth::class.java)

    /**
     * The TypeToken keeps the generic Page<UserActivityPost> type, so Gson builds each item as
     * that class and not as a map.
     */
    private fun feedPage(json: String) =
        JsonHelper().deserializeOrThrow<Page<UserActivityPost>>(json, object : TypeToken<Page<UserActivityPost>>() {}.type)

    /**
     * Runs block and returns the expected exception, whether it was thrown directly or wrapped as
     * the cause of a RuntimeException.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit): T {
        try {
            block()
        } catch (e: Throwable) {
            // Unwraps only if the outer exception is a RuntimeException that is not already T and
            // has a cause; otherwise the exception is checked as it is.
            val cause = if (e is RuntimeException && e !is T && e.cause != null) e.cause!! else e
            if (cause is T) return cause
            // Any other exception fails the test and is kept as the cause for the report.
            throw AssertionError("expected ${T::class.simpleName}, got $e", e)
        }
        // Reached only when block finished without throwing.
        throw AssertionError("expected ${T::class.simpleName}")
    }
}
