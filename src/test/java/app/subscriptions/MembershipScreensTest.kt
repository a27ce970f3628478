/*
 * Each test starts from a swimmer signed in by WorkoutScreens and opens one membership screen. The
 * paywall and the upsell are opened by a notification intent whose "screen" extra names them, the
 * gifting sheet from PairingDeviceActivity, and manage membership from profile settings. The
 * paywall test hands BillingManager a built product-details answer through
 * onProductDetailsResponse, then listens on purchasesSubject for the answer to a purchase tap.
 * Screens are found by fragment type on getCurrentFragment() or by tag on a fragment manager.
 */
package app.subscriptions

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import app.gifting.MafWebViewFragment
import app.resources.StringResourceIds
import app.settingsprofile.SettingsFragment
import app.torvalia.TorvaLiaFragment
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.authorization.webview.WebViewActivity
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import gifting.GiftingWelcomeSheet
import org.robolectric.Shadows
import androidx.test.core.app.ApplicationProvider
import app.resources.ViewIds
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutScreens
import launch.Backend
import launch.LaunchApplication
import melnotra.MelnoTraFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The membership screens a signed-in swimmer opens from the dashboard, against the backend stand-in.
 * Play Billing answers "unavailable" here, so nothing can be bought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class MembershipScreensTest {

    @Before
    fun signIn() = WorkoutScreens.signIn()

    @After
    fun signOut() = WorkoutScreens.signOut()

    @Test
    fun thePaywallShowsItsPlansAndItsPurchaseReachesBillingLeavingTheSwimmerUnpaid() {
        val dashboard = openByPush("paywall")
        val paywall = WorkoutScreens.waitFor("the paywall") { dashboard.getCurrentFragment() as? PaywallFragment }.requireView()
        val texts = WorkoutScreens.texts(paywall)
        // Passing texts.toString() as the message prints every shown text when the check fails.
        assertTrue(texts.toString(), "Annual" in texts && "Monthly" in texts && "Subscribe" in texts)
        assertTrue(texts.toString(), texts.any { "Restore purchase" in it })
        // Its title lies on screen, and its plans are reached by scrolling.
        WorkoutScreens.waitFor("the title on screen") { paywall.findViewById<View>(ViewIds.text_subsPaywall_title).takeIf { it.getGlobalVisibleRect(Rect()) } }
        // Each plan card is scrolled to by its top offset; getGlobalVisibleRect returns true when
        // any part of the card is then on screen.
        for (id in listOf(ViewIds.layout_subsPaywall_first, ViewIds.layout_subsPaywall_second)) {
            val plan = paywall.findViewById<View>(id)
            paywall.findViewById<ScrollView>(ViewIds.scroll_subsPaywall).scrollTo(0, plan.top)
            assertTrue(plan.getGlobalVisibleRect(Rect()))
        }

        // Play's answer to the product query, given by this test as the library would hand it over.
        val billing = BillingManager.getInstance(ApplicationProvider.getApplicationContext())
        // Prices are in micros, millionths of the currency unit: 59,990,000 gives 59.99 and
        // 7,990,000 gives 7.99. The 59.99 is what the check below looks for.
        billing.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(product("form_membership_annual", 59_990_000), product("form_membership_monthly", 7_990_000)))
        WorkoutScreens.idle()
        assertTrue(WorkoutScreens.texts(paywall).toString(), WorkoutScreens.texts(paywall).any { "59.99" in it })

        val answers = mutableListOf<List<Purchase>>()
        // When the subject already holds a value, skip(1) keeps that held value from counting as
        // the answer to this tap.
        billing.purchasesSubject.skip(if (billing.purchasesSubject.hasValue()) 1 else 0).subscribe { answers.add(it) }
        paywall.findViewById<TextView>(ViewIds.button_subsPaywall).performClick()
        WorkoutScreens.waitFor("Billing's answer to the purchase") { answers.firstOrNull() }

        // The answer is an empty purchase list. The paywall stays current and the swimmer stays
        // unsubscribed.
        assertEquals(listOf<Purchase>(), answers.first())
        assertTrue(dashboard.getCurrentFragment() is PaywallFragment)
        assertFalse(UserManager.getInstance().subscription.isSubscribed)
    }

    @Test
    fun theUpsellsNoThanksClosesIt() {
        // The "noThanks" screen name opens the upsell, and its no button must return to the tab
        // pages.
        val dashboard = openByPush("noThanks")
        val upsell = WorkoutScreens.waitFor("the upsell") { dashboard.getCurrentFragment() as? MelnoTraFragment }
        upsell.requireView().findViewById<TextView>(ViewIds.button_skipSubs_no).performClick()
        WorkoutScreens.waitFor("the tab pages again") { dashboard.getCurrentFragment() as? DashboardRootFragment }
    }

    @Test
    fun theGiftingSheetTakesACurrencyAndContinuesToItsCheckout() {
        val pairing = Robolectric.buildActivity(PairingDeviceActivity::class.java).setup().get()
        // showCheckout shows the sheet as a DialogFragment tagged GiftingWelcomeSheet.TAG. Its
        // views are read through the fragment's Dialog once it is showing.
        pairing.showCheckout()
        val sheet = WorkoutScreens.waitFor("the gifting sheet") {
            (pairing.supportFragmentManager.findFragmentByTag(GiftingWelcomeSheet.TAG) as? DialogFragment)?.dialog?.takeIf { it.isShowing }
        }
        val spinner = sheet.findViewById<Spinner>(ViewIds.spinner_mafWelcome_currency)
        assertTrue("$" in WorkoutScreens.texts(spinner.selectedView))
        // Each card names its period, then its price in dollars and cents: the server's 99.0 a year (8.25 a month) and 14.99 a month.
        val yearly = sheet.findViewById<View>(ViewIds.layout_mafWelcome_first)
        val monthly = sheet.findViewById<View>(ViewIds.layout_mafWelcome_second)
        // The prices fill in after the sheet appears, so the monthly price text is awaited until
        // it is not empty.
        WorkoutScreens.waitFor("the prices") { monthly.findViewById<TextView>(ViewIds.text_mafPlan_price).text.takeIf { it.isNotEmpty() } }
        // Filtering out empty texts compares only the labels that hold text, in layout order.
        assertEquals(listOf("Best value", "Yearly", "$99.00 ($8.25 per month)"), WorkoutScreens.texts(yearly).filter { it.isNotEmpty() })
        assertEquals(listOf("Monthly", "$14.99"), WorkoutScreens.texts(monthly).filter { it.isNotEmpty() })

        // The swimmer opens the currency list and picks Europe.
        spinner.performClick()
        WorkoutScreens.idle()
        // The spinner's dropdown opens as a popup window, and its content view is the ListView of
        // currencies.
        val choices = Shadows.shadowOf(pairing.application).latestPopupWindow.contentView as ListView
        // Scrolled, the list hands the last row's view back for the first row, which then names its own country over its divider.
        val reused = spinner.adapter.getDropDownView(0, choices.getChildAt(choices.childCount - 1), choices)
        // Passing the last row as the view to reuse checks that the adapter rewrites each text of
        // a reused row.
        assertEquals(listOf("Australia", "A$"), WorkoutScreens.texts(reused).filter { it.isNotEmpty() })
        // Checked on the reused view, so a visibility left over from the last row would fail here.
        assertEquals(View.VISIBLE, reused.findViewById<View>(ViewIds.divider_spinner).visibility)
        // single fails if no row, or more than one row, names Europe.
        val europe = (0 until choices.childCount).map { choices.getChildAt(it) }.single { "Europe" in WorkoutScreens.texts(it) }
        choices.performItemClick(europe, choices.getPositionForView(europe), 0)
        WorkoutScreens.idle()
        assertTrue("€" in WorkoutScreens.texts(spinner.selectedView))

        sheet.findViewById<View>(ViewIds.button_mafWelcome_continue).performClick()
        val checkout = WorkoutScreens.waitFor("the checkout page") { pairing.supportFragmentManager.findFragmentByTag(MafWebViewFragment.TAG) }
        // Only the currency was changed and no card was tapped, and the endpoint ends with
        // period=annual.
        assertTrue(checkout.requireArguments().getString("webViewEndpoint")!!.endsWith("store/checkout?region=eu&period=annual"))
    }

    @Test
    fun manageMembershipsTermsRowOpensTheTermsPage() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        WorkoutScreens.idle()
        dashboard.showProfileSettings()
        WorkoutScreens.idle()
        (dashboard.getCurrentFragment() as SettingsFragment).findPreference<Preference>(AppResources.getString(StringResourceIds.bttn_settings_subscription))!!.performClick()
        // The settings row is found by a key equal to that string resource's text.
        val membership = WorkoutScreens.waitFor("manage membership") { dashboard.getCurrentFragment() as? TorvaLiaFragment }
        membership.requireView().findViewById<View>(ViewIds.text_torvaLia_tos).performClick()

        // nextStartedActivity takes the next intent from Robolectric's record of started
        // activities.
        val page = Shadows.shadowOf(dashboard).nextStartedActivity
        // Comparing one Pair reports both the class name and the endpoint in a single failure.
        assertEquals(WebViewActivity::class.java.name to "terms-of-service", page.component?.className to page.getStringExtra("webViewEndpoint"))
    }

    /** The running dashboard, and a push naming [screen] tapped. */
    private fun openByPush(screen: String): DashboardActivity {
        val controller: ActivityController<DashboardActivity> = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        WorkoutScreens.idle()
        // newIntent delivers the notification bundle to the running activity, as a tapped push
        // would.
        controller.newIntent(Intent().putExtra("notificationBundle", Bundle().apply { putString("screen", screen) }))
        // No idle happens here, so callers wait for their screen with WorkoutScreens.waitFor.
        return controller.get()
    }

    private fun product(id: String, micros: Long): ProductDetails {
        val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","packageName":"com.lorvitia.formandroid",
            "subscriptionOfferDetails":[{"basePlanId":"base","offerIdToken":"token-$id","offerTags":[],"pricingPhases":[{"priceAmountMicros":$micros,
            "priceCurrencyCode":"USD","formattedPrice":"$","billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        // The JSON has the shape that Play Billing's product-details parser reads. Both products
        // use the same "$" formattedPrice and a one-month billingPeriod. The String constructor is
        // reached by reflection and made accessible before it is called.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
    }
}
