/*
 * Exercises the members screen reached from the dashboard's feed tab. openMembers selects tab 1 of
 * the root TabLayout and taps the toolbar's search item. From there the tests switch pager tabs,
 * type into FriendSearchFragment's field, follow rows, open a found profile and drive the Facebook
 * and Contacts pages. Each test signs in one or more new swimmers through Backend; the last
 * sign-in is the account the dashboard runs as, and signOut runs after every test. Waits go
 * through WorkoutScreens.waitFor, and onScreen requires a view to be shown and at least partly
 * visible. AddressBook answers the contacts queries.
 */
package friendsearch

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.MatrixCursor
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.facebook.FacebookFriendsFragment
import app.profile.ViewProfileFragment
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.tag.TagRange
import com.lorvitia.formandroid.model.tag.TagUserData
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.UserApiClient
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens.waitFor
import com.lorvitia.formandroid.view.splash.SplashActivity
import com.lorvitia.formandroid.widget.button.FormButtonFollow
import com.lorvitia.formandroid.widget.button.FormButtonInvite
import contactsearch.ContactMembersSearchFragment
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import launch.AppLaunch
import launch.Backend
import launch.LaunchApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import suggested.SuggestedFragment

/**
 * The members screen's search box, against the backend stand-in: it opens the typed search, where
 * the text typed finds the other member it names. Its contacts page invites a contact who has no
 * account. Once the contacts or the Facebook friends load, the page's connect button goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class FriendSearchTest {

    /** The signed-in session is process-wide: the next test class starts signed out. */
    @After
    fun signOut() {
        Backend.signOut()
    }

    @Test
    fun theMembersScreensTabsShowAndTakeTapsAndItsSearchFieldShowsItsHint() {
        // The dashboard is built after this sign-in, so it opens as this swimmer.
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val members = openMembers(dashboard)
        val search = waitFor("the search field") { members.findViewById<TextView>(ViewIds.inputView_searchMembers_search).takeIf { onScreen(it) } }
        assertEquals(dashboard.getString(StringResourceIds.search_members_query_hint), search.hint?.toString())
        // Both the back and the search icons must be on screen and carry a drawable, so an empty
        // ImageView fails the check.
        assertTrue(listOf(ViewIds.image_searchMembers_backButton, ViewIds.image_searchMembers_icon).all { members.findViewById<ImageView>(it).run { onScreen(this) && drawable != null } })
        val tabs = members.findViewById<TabLayout>(ViewIds.tab_searchMembers)
        val pager = members.findViewById<ViewPager2>(ViewIds.pager_searchMembers)
        // Pairs of tab index and expected page class. The order 1, 2, 0 means every tap moves away
        // from the tab already selected, including the final return to the suggestions on tab 0.
        for ((position, page) in listOf(1 to FacebookFriendsFragment::class.java, 2 to ContactMembersSearchFragment::class.java, 0 to SuggestedFragment::class.java)) {
            waitFor("tab $position") { tabs.getTabAt(position)!!.view.takeIf { onScreen(it) } }.performClick()
            // The page counts only when the pager's current item is that index and a child
            // fragment of that class has its view on screen; ViewPager2 keeps its pages as child
            // fragments of SearchMembersFragment.
            waitFor("page $position") { (dashboard.getCurrentFragment() as SearchMembersFragment).childFragmentManager.fragments
                .firstOrNull { page.isInstance(it) && pager.currentItem == position && it.view?.let(::onScreen) == true } }
        }
        // Waiting for the suggestions' loading bar to hide ends the test only after the
        // suggestions request has answered.
        waitFor("the suggestions read") { members.findViewById<View>(ViewIds.suggested_users_loading_bar).takeIf { !it.isShown } }
    }

    /** Shown, and at least in part inside the screen. */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    @Test
    fun theTypedTextListsTheMemberItNames() {
        // The first swimmer's returned value is the text typed later. The second sign-in makes a
        // different swimmer the one who searches.
        val other = Backend.signInNewSwimmer()
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Idles so DashboardRootFragment is attached before its feed tab (index 1) is selected
        // directly, and again afterwards so the feed's toolbar item exists for the tap.
        WorkoutScreens.idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        WorkoutScreens.idle()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_feed_search).performClick()
        // Tapping the members screen's search field replaces it with the typed search fragment.
        waitFor("the members screen") { (dashboard.getCurrentFragment() as? SearchMembersFragment)?.view }
            .findViewById<View>(ViewIds.inputView_searchMembers_search).performClick()
        val search = waitFor("the typed search") { (dashboard.getCurrentFragment() as? FriendSearchFragment)?.view }
        search.findViewById<EditText>(ViewIds.input_search_searchEditText).setText(other)
        val list = search.findViewById<RecyclerView>(ViewIds.recycler_searchMembers_results)
        // Exactly one result: the text names only the other member, not the swimmer who searches.
        waitFor("the member found") { list.adapter?.itemCount?.takeIf { it == 1 } }
    }

    @Test
    fun aSearchThatFailsStopsTheSpinnerAndClearsTheEarlierResults() {
        val other = Backend.signInNewSwimmer()
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val members = openMembers(dashboard)
        // waitFor returns the field once it is on screen, so the tap goes to a visible field.
        waitFor("the search field") { members.findViewById<View>(ViewIds.inputView_searchMembers_search).takeIf { onScreen(it) } }.performClick()
        val search = waitFor("the typed search") { (dashboard.getCurrentFragment() as? FriendSearchFragment)?.view }
        val field = search.findViewById<EditText>(ViewIds.input_search_searchEditText)
        field.setText(other)
        val list = search.findViewById<RecyclerView>(ViewIds.recycler_searchMembers_results)
        // A first search that succeeds puts one row in the list, so the later failure has results
        // to clear.
        waitFor("the member found") { list.adapter?.itemCount?.takeIf { it == 1 } }
        // The network fails as the next text is searched: the server's port refuses.
        ApiClient.host = "http://localhost:${java.net.ServerSocket(0).use { it.localPort }}/api/v1/"
        // ApiClient.host is shared with the tests that follow, hence the finally.
        try {
            // The changed text starts a new search, which now fails.
            field.setText("$other x")
            waitFor("the spinner gone") { search.findViewById<View>(ViewIds.progressBar_searchMembers_progressBar).takeIf { !it.isShown } }
        } finally {
            // Runs whether or not the wait above passed, so later tests never keep the closed
            // port.
            Backend.pointAppAtIt()
        }
        // The failed search must leave the list empty rather than still showing the earlier row.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aFoundMembersProfileKeepsTheirCountryAndBioTagsWhenItsStateIsSaved() {
        // The other swimmer sets a country code during their own sign-in, so the found profile
        // carries it.
        val other = Backend.signInNewSwimmer { UserRepository.editUser(UserEditRequest(countryCode = "us")).blockingGet() }
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val members = openMembers(dashboard)
        waitFor("the search field") { members.findViewById<View>(ViewIds.inputView_searchMembers_search).takeIf { onScreen(it) } }.performClick()
        val search = waitFor("the typed search") { (dashboard.getCurrentFragment() as? FriendSearchFragment)?.view }
        search.findViewById<EditText>(ViewIds.input_search_searchEditText).setText(other)
        val list = search.findViewById<RecyclerView>(ViewIds.recycler_searchMembers_results)
        // Taps the first result row once it is on screen, which opens that member's profile.
        waitFor("the member found") { WorkoutScreens.holders(list).firstOrNull()?.itemView?.takeIf { onScreen(it) } }.performClick()
        val profile = waitFor("the member's profile") { dashboard.getCurrentFragment() as? ViewProfileFragment }
        // A bio that tags a member, as the server sends it; the stand-in keeps no bio tags.
        val member = profile.requireArguments().getParcelable("UserBundle", User::class.java)!!
        // Attaches a Tag with user data id "7", TagRange(5, 3) and a User with the same id to the
        // argument's User in place, so it is written out with the bundle.
        member.userTags = arrayListOf(Tag(TagUserData("7", "Ann"), TagRange(5, 3), User().apply { id = "7"; firstName = "Ann" }))
        // Saved with the screen's state, as when the system stops the app, and read back.
        val parcel = Parcel.obtain().apply { writeBundle(profile.requireArguments()); setDataPosition(0) }
        // User's class loader lets the bundle rebuild the User and the tags inside it.
        val saved = parcel.readBundle(User::class.java.classLoader)!!.getParcelable("UserBundle", User::class.java)!!
        assertEquals("us", saved.countryCode)
        // Comparing id and first-name pairs checks that the tag's user survived the round trip,
        // not just that a tag list exists.
        assertEquals(listOf("7" to "Ann"), saved.userTags.map { it.user.id to it.user.firstName })
    }

    @Test
    fun followOnASuggestedRowAndOnAFoundRowShowsTheRowFollowedAndFollowsOnTheServer() {
        // The suggested swimmer has a follower, so that the suggestions list them first; the found one has none.
        Backend.signInNewSwimmer()
        // Read while the first swimmer is signed in, so this is the suggested swimmer's id.
        val suggestedId = UserManager.getInstance().currentUser.id
        val found = Backend.signInNewSwimmer()
        // Runs under the second swimmer's session, so that swimmer becomes the first one's
        // follower.
        FriendRepository.followUser(suggestedId, "search").blockingAwait()
        // The third swimmer is the one the dashboard opens as, and follows nobody yet.
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val members = openMembers(dashboard)
        // The expected server count is 1 after the suggested row and 2 after the found row.
        followTheFirstRow(members.findViewById(ViewIds.suggested_users_recycler_view), 1)
        waitFor("the search field") { members.findViewById<View>(ViewIds.inputView_searchMembers_search).takeIf { onScreen(it) } }.performClick()
        val search = waitFor("the typed search") { (dashboard.getCurrentFragment() as? FriendSearchFragment)?.view }
        search.findViewById<EditText>(ViewIds.input_search_searchEditText).setText(found)
        followTheFirstRow(search.findViewById(ViewIds.recycler_searchMembers_results), 2)
    }

    /** Follow tapped on the list's first row that reads Follow: the row reads Following, and the server counts [following] followed. */
    private fun followTheFirstRow(list: RecyclerView, following: Int) {
        // Takes the first bound row whose follow button is on screen and reads FOLLOW. Rows
        // without a button are skipped because == true turns null into false.
        val row = waitFor("a row to follow") { WorkoutScreens.holders(list).firstOrNull {
            it.itemView.findViewById<FormButtonFollow>(ViewIds.bttn_userList_follow)?.run { onScreen(this) && buttonState == FormButtonFollow.FollowState.FOLLOW } == true } }
        row.itemView.findViewById<View>(ViewIds.bttn_userList_follow).performClick()
        // Looks the holder up again by the row's adapter position rather than reusing row, so a
        // rebind after the tap is still seen. The button must read FOLLOWING and show the
        // following text.
        waitFor("the row followed") { list.findViewHolderForAdapterPosition(row.bindingAdapterPosition)?.itemView?.findViewById<FormButtonFollow>(ViewIds.bttn_userList_follow)
            ?.takeIf { onScreen(it) && it.buttonState == FormButtonFollow.FollowState.FOLLOWING && it.text == list.context.getString(StringResourceIds.following_text) } }
        // Fetches the signed-in user with the saved auth and deserializes it as CurrentUser.
        // waitFor retries until followingCount equals the expected number, which covers a follow
        // still in flight.
        waitFor("the follow on the server") { JsonHelper().deserializeOrThrow(UserApiClient().fetchAuthorized(AuthManager.getAuth()!!).blockingGet(), CurrentUser::class.java)
            .takeIf { it.followingCount == following } }
    }

    @Test
    fun theFacebookAndContactsPagesButtonsReadWhatTheyDo() {
        Backend.signInNewSwimmer()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val members = openMembers(dashboard)
        val tabs = members.findViewById<TabLayout>(ViewIds.tab_searchMembers)
        // Tab 1 holds the Facebook page.
        waitFor("the Facebook tab") { tabs.getTabAt(1)!!.view.takeIf { onScreen(it) } }.performClick()
        val connect = waitFor("the Facebook page's button") { members.findViewById<TextView>(ViewIds.facebook_connect_button)?.takeIf { onScreen(it) } }
        assertEquals(dashboard.getString(StringResourceIds.facebook_users_permission_title), connect.text.toString())
        // The promise stays on the page, a line of its own.
        assertTrue(onScreen(members.findViewById<TextView>(ViewIds.text_searchFacebook_connect).takeIf { it.text == dashboard.getString(StringResourceIds.facebook_secure_connect) }!!))
        connect.performClick()
        // The latest Robolectric dialog counts only while it is showing; its window's decor view
        // is the tree searched for texts.
        val dialog = waitFor("the Facebook friends dialog") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView }
        // The dialog repeats the connect button's words.
        assertTrue(connect.text.toString() in WorkoutScreens.texts(dialog))
        // Dismisses the dialog through its visible Cancel text so the Contacts tab can be tapped
        // next.
        WorkoutScreens.views(dialog).filterIsInstance<TextView>().first { it.text == dashboard.getString(StringResourceIds.generic_cancel) && it.isShown }.performClick()
        waitFor("the Contacts tab") { tabs.getTabAt(2)!!.view.takeIf { onScreen(it) } }.performClick()
        // Tab 2 holds the Contacts page, whose button must read the contacts permission title.
        val find = waitFor("the Contacts page's button") { members.findViewById<TextView>(ViewIds.bttn_contactsContact)?.takeIf { onScreen(it) } }
        assertEquals(dashboard.getString(StringResourceIds.contact_users_permission_title), find.text.toString())
    }

    /**
     * Finds the root fragment by its tag, waits for the feed tab (index 1) to be shown and taps
     * it, then taps the toolbar search item. Returns the members screen's view once
     * SearchMembersFragment is current.
     */
    private fun openMembers(dashboard: DashboardActivity): View {
        // The !! fails if the root fragment is absent; callers build the dashboard just before.
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG)!!.requireView()
        waitFor("the feed tab") { root.findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(1)!!.view.takeIf { it.isShown } }.performClick()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_feed_search).performClick()
        return waitFor("the members screen") { (dashboard.getCurrentFragment() as? SearchMembersFragment)?.view }
    }

    @Test
    fun inviteOnAContactWithoutAnAccountMailsTheInvitationAndMarksItInvited() {
        Backend.signInNewSwimmer()
        // Registers AddressBook for the contacts authority, so the app's contacts queries reach
        // it.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        // Granted up front, so reading contacts raises no permission prompt.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        WorkoutScreens.idle()
        (dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment).selectTab(1)
        WorkoutScreens.idle()
        WorkoutScreens.toolbarItem(dashboard, ViewIds.menu_feed_search).performClick()
        val members = waitFor("the members screen") { (dashboard.getCurrentFragment() as? SearchMembersFragment)?.view }
        members.findViewById<TabLayout>(ViewIds.tab_searchMembers).getTabAt(2)!!.view.performClick()
        // Tapping the contacts page's button loads the contacts.
        waitFor("the contacts page") { members.findViewById<View>(ViewIds.bttn_contactsContact)?.takeIf { it.isShown } }.performClick()
        // The only contact has no account, so its row offers an invite button.
        val invite = waitFor("the contact's invite") { members.findViewById<FormButtonInvite>(ViewIds.bttn_userList_invite)?.takeIf { it.isShown } }
        invite.performClick()
        val sheet = waitFor("the invitation") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView }
        // Confirms the invitation through the dialog's positive button text.
        WorkoutScreens.views(sheet).filterIsInstance<TextView>().first { it.text == dashboard.getString(StringResourceIds.search_friends_contacts_dialog_positiveButton) }.performClick()
        // The invitation goes out as a mailto: intent addressed to the e-mail that AddressBook
        // returns.
        assertEquals("mailto:ada@example.org", Shadows.shadowOf(dashboard).nextStartedActivity.dataString)
        // The button captured before the tap now reads INVITED, so the row was marked in place.
        assertEquals(FormButtonInvite.InviteState.INVITED, invite.buttonState)
    }

    @Test
    fun theContactsPagesButtonGoesOnceTheContactsLoadWhichTheListCountsOnce() {
        // The contacts provider and the permission are set before the dashboard starts.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        Shadows.shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Starts from the launcher through the splash, with a swimmer whose details and goggles
        // are complete.
        val dashboard = dashboardFromTheAppsStart()
        val members = openMembers(dashboard)
        waitFor("the Contacts tab") { members.findViewById<TabLayout>(ViewIds.tab_searchMembers).getTabAt(2)!!.view.takeIf { onScreen(it) } }.performClick()
        val find = waitFor("the Contacts page's button") { members.findViewById<View>(ViewIds.bttn_contactsContact)?.takeIf { onScreen(it) } }
        find.performClick()
        val list = members.findViewById<RecyclerView>(ViewIds.user_contactSearchRecycler)
        // The invite title formatted with a count of 1 must appear in the list, so contacts
        // counted twice fail the check.
        waitFor("the contact listed once") { list.takeIf { onScreen(it) && dashboard.getString(StringResourceIds.contact_invite_users_title, 1) in WorkoutScreens.texts(it) } }
        // The page's button must be hidden once the contacts list is showing.
        assertFalse("the button stays over the contacts", find.isShown)
    }

    @Test
    fun theFacebookPagesButtonGoesOnceTheFriendsLoad() {
        // A member who joined through Facebook, named so that their row tells.
        Backend.pointAppAtIt()
        // Signs in through the app's Facebook login with a fresh token and no permissions, and
        // saves the auth so the next call is made as that member.
        AuthManager.setAndSaveAuth(AuthRepository.loginWithFacebook(facebookToken("app", setOf())).blockingGet())
        // A random UUID makes the name unique, so counting rows that start with it finds only this
        // member.
        val friend = "Fin ${UUID.randomUUID()}"
        UserApiClient().updateUser(UserEditRequest(firstName = friend)).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Facebook's login screen, which the SDK's own manifest declares.
        Shadows.shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = "com.facebook.FacebookActivity"; packageName = app.packageName })
        // dashboardFromTheAppsStart signs in another new swimmer, so the Facebook member set up
        // above is a different account from the searcher.
        val dashboard = dashboardFromTheAppsStart()
        val members = openMembers(dashboard)
        waitFor("the Facebook tab") { members.findViewById<TabLayout>(ViewIds.tab_searchMembers).getTabAt(1)!!.view.takeIf { onScreen(it) } }.performClick()
        val connect = waitFor("the Facebook page's button") { members.findViewById<View>(ViewIds.facebook_connect_button)?.takeIf { onScreen(it) } }
        connect.performClick()
        val dialog = waitFor("the Facebook friends dialog") { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView }
        // Okay on the permission dialog goes on to Facebook's login.
        WorkoutScreens.views(dialog).filterIsInstance<TextView>().first { it.text == dashboard.getString(StringResourceIds.generic_okay) && it.isShown }.performClick()
        // Facebook's login screen answers with a token.
        val started = waitFor("Facebook's login screen") { Shadows.shadowOf(dashboard).nextStartedActivityForResult }
        // The SDK's own request is read from the started intent, so the result answers exactly
        // that request.
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The token result carries the request's application id and permissions; receiveResult
        // hands it to the dashboard as RESULT_OK for that intent.
        Shadows.shadowOf(dashboard).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, facebookToken(request.applicationId, request.permissions))))
        val list = members.findViewById<RecyclerView>(ViewIds.facebook_users_recycler_view)
        // Exactly one row starts with the friend's name, so a friend listed twice fails the check.
        waitFor("the friend listed once") { list.takeIf { onScreen(it) && WorkoutScreens.texts(it).count { text -> text.startsWith(friend) } == 1 } }
        assertFalse("the button stays over the friends", connect.isShown)
    }

    /**
     * Each call makes a random token string. Expiry and data-access expiry are one hour ahead
     * (3,600,000 ms) and the last refresh is now.
     */
    private fun facebookToken(applicationId: String, permissions: Set<String>) = AccessToken("fb-${UUID.randomUUID()}", applicationId, "fb-user", permissions,
        emptyList(), emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), Date(System.currentTimeMillis() + 3_600_000))

    /** The launcher's start for a new swimmer with their details and goggles: the dashboard that the splash opens. */
    private fun dashboardFromTheAppsStart(): DashboardActivity {
        // The block runs as the new swimmer: gender, birthdate, height and weight are set and a
        // device is paired, so the splash is expected to open the dashboard.
        Backend.signInNewSwimmer {
            UserRepository.editUser(UserEditRequest(gender = Gender(Gender.FEMALE), birthdate = LocalDate.of(1990, 5, 1), height = 170.0, weight = 60.0)).blockingGet()
            DevicesRepository.pairDevice(FormDeviceRequest(serialNumber = "03A7K2"), false).blockingGet()
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(ApplicationProvider.getApplicationContext(), SplashActivity::class.java.name)
        // nextStarted gives the intent the splash started; the !! fails if it started none.
        val next = AppLaunch.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get())!!
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        // The dashboard is built from the splash's own intent, so any extras it carries reach the
        // dashboard.
        return Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
    }

    /** The phone's address book: one contact, with an e-mail address that has no account. */
    class AddressBook : ContentProvider() {
        /**
         * Returning true reports the provider as started.
         */
        override fun onCreate() = true
        /**
         * Answers two URIs and gives every other URI a null cursor. The contacts row has id 1, a
         * display name and no phone number.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = when (uri) {
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf("_id", "display_name", "has_phone_number")).apply { addRow(arrayOf("1", "Ada Lane", 0)) }
            // One data1 row regardless of the selection, so any contact id looked up gets the same
            // address.
            ContactsContract.CommonDataKinds.Email.CONTENT_URI -> MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf("ada@example.org")) }
            else -> null
        }
        /**
         * The provider only reads: it has no type, inserts return null, and updates and deletes
         * report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
