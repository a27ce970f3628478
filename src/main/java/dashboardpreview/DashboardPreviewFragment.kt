/*
 * Shows a read-only preview of one goggles dashboard as three cards (swim, length and rest
 * screens), built from a DeviceDashboardResponse passed in the fragment arguments. newInstance
 * packs the arguments, and onCreate unpacks them and turns the swim category into the isPool or
 * isTalreVex flag and a screen name. onCreateView inflates the layout and sends card clicks to the
 * host's Interactor; onViewCreated caches each card's child views, may show a coach mark or a
 * dialog, and then binds every screen. setDashboard later swaps in a new dashboard and rebinds it
 * without reloading the card backgrounds. Dismissing the pool coach mark clears the stored
 * preference so it does not appear again.
 */
package dashboardpreview

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import app.base.Presenter
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GogglesDashboardPreviewBinding
import app.ui.binding.GogglesScreenPreviewBinding

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardScreen
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.SpanFormatter
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView

import dashboard.ScreenPreviewFragment

/**
 * Implements CoachMarkListener so that onDismiss runs when the coach mark built in showCoachMark
 * is closed.
 */
class DashboardPreviewFragment : ScreenPreviewFragment(), CoachMarkView.CoachMarkListener
{
    companion object
    {
        private val TAG = DashboardPreviewFragment::class.java.simpleName

        // The three keys must match the ones read back in onCreate; the dashboard is stored as a
        // Parcelable, so the fragment works on an unparcelled copy of it.
        fun newInstance( swimCategory: String, deviceDashboard: DeviceDashboardResponse, isDashboardAdded: Boolean ): Fragment
        {
            val fragment = DashboardPreviewFragment()
            val args = Bundle()
            args.putString( "swimCategory", swimCategory )
            args.putParcelable( "deviceDashboard", deviceDashboard )
            args.putBoolean( "isDashboardAdded", isDashboardAdded )
            fragment.arguments = args
            return fragment
        }

        // Returns the same simple class name that bindScreenCard uses as its log tag.
        fun getTag(): String = TAG
    }

    // Assigned in onAttach from the host; card clicks, the info menu item and toolbar setup all go
    // through it.
    private lateinit var interactor: Interactor

    // Calls such as hideKeyboard, setToolBarTitle and setSelectedTab, made in onPrepareMenu, are
    // not declared here and so come through DashboardNavigator.
    interface Interactor : DashboardNavigator
    {
        fun openInfo( screenName: String )
        fun openDashboardScreen( swimCategory: String, screenType: String, deviceDashboard: DeviceDashboardResponse )
    }

    private lateinit var binding: GogglesScreenPreviewBinding
    private lateinit var rootScrollView: ScrollView

    private lateinit var swimScreenCard: GogglesDashboardPreviewBinding
    private lateinit var lengthScreenCard: GogglesDashboardPreviewBinding
    private lateinit var restScreenCard: GogglesDashboardPreviewBinding

    // These defaults remain when an argument is missing; deviceDashboard is also replaced by
    // setDashboard.
    private var swimCategory: String = ""
    private var deviceDashboard: DeviceDashboardResponse = DeviceDashboardResponse()
    private var isDashboardAdded: Boolean = false

    private lateinit var swimScreenTitleImage: ImageView
    private lateinit var swimScreenTopImage: ImageView
    private lateinit var swimScreenBottomImage: ImageView
    // Each card has exactly three breadcrumb views, which show the position in the bottom-image
    // cycle and are hidden when the screen is off.
    private lateinit var swimScreenBreadcrumbs: List<View>

    private lateinit var lengthScreenTitleImage: ImageView
    private lateinit var lengthScreenTopImage: ImageView
    private lateinit var lengthScreenBottomImage: ImageView
    private lateinit var lengthScreenBreadcrumbs: List<View>

    private lateinit var restScreenTitleImage: ImageView
    private lateinit var restScreenTopImage: ImageView
    private lateinit var restScreenBottomImage: ImageView
    private lateinit var restScreenBreadcrumbs: List<View>

    // At most one of these flags is set, from swimCategory in onCreate; other categories such as
    // open water leave both false.
    private var isPool: Boolean = false
    private var isTalreVex: Boolean = false

    // Stays non-null once a coach mark has been built, which stops onCoachScroll from building a
    // second one.
    private var coachMark: CoachMarkView? = null

    override fun getLifecycleHelper(): Presenter? = null

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // Failing here, at attach time, is clearer than a later
        // UninitializedPropertyAccessException on the lateinit interactor.
        if (context !is Interactor) throw RuntimeException("Activity does not implement GogglesDashboardPreviewFragmentInteractor")
        interactor = context
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The menu is only built once the fragment is RESUMED, so isPool and isTalreVex, which are
        // assigned further down in onCreate, are already set by then.
        requireActivity().addMenuProvider(
                object : MenuProvider
                {
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
                    {
                        // Clears items added by other providers first, so categories other than
                        // pool end up with an empty menu.
                        menu.clear()

                        if (isPool)
                        {
                            menuInflater.inflate(MenuIds.dashboard_screen_preview_menu, menu)
                            menu.tintMenuIcons()
                        }
                    }

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when(menuItem.itemId)
                    {
                        // This item is inflated only with the pool menu, so it can be selected
                        // only in pool mode.
                        ViewIds.bttn_dashboardPreview_info ->
                        {
                            interactor.openInfo("dashboards")
                            true
                        }

                        else -> { false }
                    }

                    override fun onPrepareMenu(menu: Menu)
                    {
                        super.onPrepareMenu(menu)

                        interactor.apply {

                            hideKeyboard()

                            if (isTalreVex)
                            {
                                setToolBarTitle(StringResourceIds.gogglesDashboard_talreVex_title)
                            }
                            else
                            {
                                // Reads deviceDashboard each time the menu is prepared, so a
                                // dashboard set through setDashboard shows its name the next time
                                // this runs.
                                setToolBarTitle(deviceDashboard.orderedName)
                            }

                            setRefreshing(false)
                            setSelectedTab(DrawableIds.ic_leftarrow)
                            setNavigationClickListener{ requireActivity().onBackPressedDispatcher.onBackPressed() }
                        }
                    }
                },
                this, Lifecycle.State.RESUMED
        )

        swimCategory = arguments?.getString("swimCategory") ?: ""
        // API 33 and later use the type-safe getParcelable overload and older versions the
        // deprecated generic one; both fall back to an empty response.
        deviceDashboard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("deviceDashboard", DeviceDashboardResponse::class.java) ?: DeviceDashboardResponse()
        } else {
            arguments?.getParcelable<DeviceDashboardResponse>("deviceDashboard") ?: DeviceDashboardResponse()
        }
        isDashboardAdded = arguments?.getBoolean("isDashboardAdded") ?: false

        // POOL sets isPool and a pool screen name; either swim-spa value sets isTalreVex; any
        // other value, for example OPEN_WATER, sets neither flag and leaves screenName as
        // inherited.
        when (swimCategory)
        {
            SwimEnvironment.POOL.value ->
            {
                isPool = true
                screenName = "goggles_dashboard_pool_swim_screens"
            }

            SwimEnvironment.SWIM_SPA_PARTNER.value,
            SwimEnvironment.SWIM_SPA_NON_PARTNER.value ->
            {
                isTalreVex = true
                screenName = "goggles_dashboard_swim_spa_screens"
            }

            else -> { /* do nothing */ }
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View
    {
        binding = GogglesScreenPreviewBinding.inflate(inflater, container, false)

        rootScrollView = binding.scrollView

        swimScreenCard = binding.layoutGogglesScreenPreviewSwim
        lengthScreenCard = binding.layoutGogglesScreenPreviewLength
        restScreenCard = binding.layoutGogglesScreenPreviewRest

        // Each card opens the editor for its own MovementState; the length card maps to TURN.
        swimScreenCard.root.setOnClickListener { openMovingScreen() }
        lengthScreenCard.root.setOnClickListener { openTurnScreen() }
        restScreenCard.root.setOnClickListener { openRestScreen() }

        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // Removes the overlay anchored to restScreenCard so it is not left showing after this
        // fragment's view is destroyed.
        coachMark?.dismiss()
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated( view, savedInstanceState )

        swimScreenTitleImage = swimScreenCard.imageGogglesDashboardPreviewTitleImage
        swimScreenTopImage = swimScreenCard.imageGogglesDashboardPreviewTopImage
        swimScreenBottomImage = swimScreenCard.imageGogglesDashboardPreviewBottomImage
        swimScreenBreadcrumbs = listOf( swimScreenCard.viewGogglesDashboardPreviewBreadcrumb1, swimScreenCard.viewGogglesDashboardPreviewBreadcrumb2, swimScreenCard.viewGogglesDashboardPreviewBreadcrumb3 )

        lengthScreenTitleImage = lengthScreenCard.imageGogglesDashboardPreviewTitleImage
        lengthScreenTopImage = lengthScreenCard.imageGogglesDashboardPreviewTopImage
        lengthScreenBottomImage = lengthScreenCard.imageGogglesDashboardPreviewBottomImage
        lengthScreenBreadcrumbs = listOf( lengthScreenCard.viewGogglesDashboardPreviewBreadcrumb1, lengthScreenCard.viewGogglesDashboardPreviewBreadcrumb2, lengthScreenCard.viewGogglesDashboardPreviewBreadcrumb3 )

        restScreenTitleImage = restScreenCard.imageGogglesDashboardPreviewTitleImage
        restScreenTopImage = restScreenCard.imageGogglesDashboardPreviewTopImage
        restScreenBottomImage = restScreenCard.imageGogglesDashboardPreviewBottomImage
        restScreenBreadcrumbs = listOf( restScreenCard.viewGogglesDashboardPreviewBreadcrumb1, restScreenCard.viewGogglesDashboardPreviewBreadcrumb2, restScreenCard.viewGogglesDashboardPreviewBreadcrumb3 )

        // The length card is hidden but is still bound if the dashboard contains a TURN screen,
        // because bindScreens does not check the flags.
        if (isTalreVex)
        {
            hideView( lengthScreenCard.root )
        }

        if (isPool)
        {
            showCoachMarkIfNeeded()
        }

        // Uses SpanFormatter to apply a bold StyleSpan to the marked-up parts of the message
        // before it is shown.
        if (isDashboardAdded)
        {
            val title = getString(StringResourceIds.gogglesDashboardEdit_newDashboardDialog_title)
            val message = getString(StringResourceIds.gogglesDashboardEdit_newDashboardDialog_message)

            val styledMessage = SpanFormatter.applyMarkupSpans( message ) { listOf( StyleSpan( Typeface.BOLD ) ) }

            showDialog( title, styledMessage,
                    getString(StringResourceIds.generic_okay)
            )
        }

        // True here, so the card backgrounds load once; setDashboard passes false to skip
        // reloading them.
        bindScreens( isInitialSetup = true )
    }

    private fun openMovingScreen() = openScreen( MovementState.MOVING )

    private fun openTurnScreen() = openScreen( MovementState.TURN )

    private fun openRestScreen() = openScreen( MovementState.REST )

    // Sends the string value of the state together with the whole current dashboard.
    private fun openScreen( screenType: MovementState ) = interactor.openDashboardScreen( swimCategory, screenType.value, deviceDashboard )

    // Chooses the title drawable for the state, using the heart-rate variant when
    // isAlwaysOnHeartRateEnabled is set. Open water then overrides that choice: for example,
    // OPEN_WATER with TURN and heart rate off first sets turntitle and then makes the image
    // invisible.
    private fun applyTitleImage(dashboardScreen: DeviceDashboardScreen, titleImage: ImageView)
    {
        dashboardScreen.apply {

            if (screenType == MovementState.MOVING.value)
            {
                if (isAlwaysOnHeartRateEnabled) titleImage.setImageResource( DrawableIds.swim_title_hr ) else titleImage.setImageResource( DrawableIds.swimtitle)
            }
            else if (screenType == MovementState.TURN.value)
            {
                if (isAlwaysOnHeartRateEnabled) titleImage.setImageResource( DrawableIds.turn_title_hr ) else titleImage.setImageResource(
                    DrawableIds.turntitle)
            }
            else if (screenType == MovementState.REST.value)
            {
                if (isAlwaysOnHeartRateEnabled) titleImage.setImageResource( DrawableIds.rest_title_hr ) else titleImage.setImageResource(
                    DrawableIds.resttitle)
            }

            if ( swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value )
            {
                if (isAlwaysOnHeartRateEnabled)
                {
                    showView( titleImage )
                    titleImage.setImageResource(DrawableIds.open_water_title_hr)
                }
                else makeInvisible(titleImage)
            }
        }
    }

    private fun showCoachMarkIfNeeded()
    {
        // The coach mark is pending only when the stored id equals the coachMark2 string id; the
        // default 0 means nothing is pending.
        if (UserPreferences.getInstance().getInt( "displayDashboardCoachMarkId", 0 ) == StringResourceIds.gogglesDashboard_coachMark2)
        {
            // Posting waits until layout has run, so the heights read in scrollToCoachMarkTarget
            // are the measured ones.
            rootScrollView.post { scrollToCoachMarkTarget() }
        }
    }

    private fun scrollToCoachMarkTarget()
    {
        val scrollContentHeight = rootScrollView.getChildAt(0).height

        if ((scrollContentHeight > rootScrollView.height) || coachMark != null)
        {
            // Viewport can be scrolled, so wait for user to get to bottom before showing coachmark
            rootScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onCoachScroll( v, scrollX, scrollY, oldScrollX, oldScrollY ) }

            // The scroll to the bottom fires scroll-change callbacks, and onCoachScroll shows the
            // coach mark once the bottom is reached.
            rootScrollView.fullScroll( View.FOCUS_DOWN )
        }
        else
        {
            // Viewport doesn't need scrolling, so show the coachmark
            showCoachMark()
        }
    }

    private fun onCoachScroll( v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int )
    {
        val scrollContentHeight = rootScrollView.getChildAt(0).bottom

        // For example, a child bottom of 2000, a viewport of 1200 and a scrollY of 800 give 0,
        // which means the view is scrolled fully to the bottom; stopping even one pixel short
        // leaves a positive value.
        val diffValue = scrollContentHeight - ( rootScrollView.height + scrollY )

        // Scroll events keep arriving at the bottom, and the null check keeps the coach mark to a
        // single instance.
        if (diffValue == 0 && coachMark == null)
        {
            showCoachMark()
        }
    }

    private fun showCoachMark()
    {
        // Anchors to the rest card with the card's corner radius and registers this fragment as
        // listener so that onDismiss runs on close.
        coachMark = CoachMarkView.create( activity )
            .anchorToView( restScreenCard.root, AppResources.getDimension( DimenIds.gogglesPreviewCardRadius) )
            .setPlacement( 1 )
            .setContentText( getString(StringResourceIds.gogglesDashboard_coachMark2) )
            .setListener(this)
            .build()

        coachMark?.show()
    }

    // Sends each screen to the card that matches its screenType and skips unknown types. If two
    // screens share a type, the later one overwrites the earlier binding, and a card with no
    // matching screen keeps its layout defaults.
    private fun bindScreens( isInitialSetup: Boolean )
    {
        deviceDashboard.screens.forEach {

            when(it.screenType)
            {
                MovementState.MOVING.value ->
                {
                    val screenType = MovementState.MOVING
                    val cardView = swimScreenCard.root

                    bindScreenCard( cardView, screenType, it, swimScreenTitleImage, swimScreenTopImage, swimScreenBottomImage, swimScreenBreadcrumbs, isInitialSetup )
                }

                MovementState.TURN.value ->
                {
                    val screenType = MovementState.TURN
                    val cardView = lengthScreenCard.root

                    bindScreenCard( cardView, screenType, it, lengthScreenTitleImage, lengthScreenTopImage, lengthScreenBottomImage, lengthScreenBreadcrumbs, isInitialSetup )
                }

                MovementState.REST.value ->
                {
                    val screenType = MovementState.REST
                    val cardView = restScreenCard.root

                    bindScreenCard( cardView, screenType, it, restScreenTitleImage, restScreenTopImage, restScreenBottomImage, restScreenBreadcrumbs, isInitialSetup )
                }

                else -> { /* do nothing */ }
            }
        }
    }

    private fun bindScreenCard( cardView: CardView, screenType: MovementState, screen: DeviceDashboardScreen, titleImage: ImageView, topImage: ImageView, bottomImage: ImageView, breadcrumbs: List<View>, isInitialSetup: Boolean )
    {
        // The rest screen has no "off" description, so its text is the same whether the display is
        // on or off.
        val titleId: Int
        val descriptionId: Int

        when (screenType)
        {
            MovementState.MOVING ->
            {
                titleId = StringResourceIds.gogglesDashboard_swimScreen
                descriptionId = if (screen.displayOn) StringResourceIds.gogglesDashboard_swimScreenDescription else StringResourceIds.gogglesDashboard_swimScreenOff
            }

            MovementState.TURN ->
            {
                titleId = StringResourceIds.gogglesDashboard_lengthScreen
                descriptionId = if (screen.displayOn) StringResourceIds.gogglesDashboard_lengthScreenDescription else StringResourceIds.gogglesDashboard_lengthScreenOff
            }

            MovementState.REST ->
            {
                titleId = StringResourceIds.gogglesDashboard_restScreen
                descriptionId = StringResourceIds.gogglesDashboard_restScreenDescription
            }
        }

        applyTitleImage( screen, titleImage )

        // Title and description are set even when the display is off, so a turned-off card still
        // shows its name and the off text.
        cardView.findViewById<TextView>(ViewIds.text_gogglesScreenPreview_title).setText(titleId)
        cardView.findViewById<TextView>(ViewIds.text_gogglesScreenPreview_screenDescription).setText(descriptionId)

        val divider: View = cardView.findViewById( ViewIds.divider_gogglesDashboardPreview )

        if (screen.displayOn)
        {
            showView (titleImage)
            // Runs again after showView so that the open-water branch can hide the title image
            // again.
            applyTitleImage( screen, titleImage )
            // Only the first top metric is previewed; first() throws on an empty list, so a screen
            // that is on needs at least one top metric.
            topImage.loadMetric( screen.metrics.top.first(), true )
            // transitionTime is multiplied by 1000L, so 3 becomes 3000, and the three breadcrumbs
            // follow the cycle.
            bottomImage.setupScreenPreviewCycle( screen.metrics.bottom, screen.transitionTime * 1000L, false, breadcrumbs )
            showView( divider )
        }
        else
        {
            makeInvisible(titleImage)
            makeInvisible(topImage)
            makeInvisible(bottomImage)
            makeInvisible(divider)
            breadcrumbs.forEach { makeInvisible(it) }
        }

        // Large background drawables are set only during the first bind, not on each rebind.
        if (isInitialSetup)
        {
            val background = cardView.findViewById<View>(ViewIds.view_gogglesScreenPreview_background)

            try
            {
                if (isPool)
                {
                    background.setBackgroundResource( DrawableIds.pool_small )
                }
                else if (isTalreVex)
                {
                    background.setBackgroundResource( DrawableIds.talrevex_small )
                }
            }
            catch ( e: OutOfMemoryError )
            {
                background.setBackgroundColor( AppResources.getColor( ColorIds.elevation9 ) )
                AppLogger.logDebug( TAG, "error when setting background " + e.message )
            }
        }
    }

    // No primary action in this preview.
    override fun onPrimaryAction() { }

    // Must be called after onViewCreated, because bindScreens uses the lateinit card views;
    // cancelCycle stops the running bottom-image cycles before the rebind starts new ones.
    fun setDashboard( deviceDashboardResponse: DeviceDashboardResponse)
    {
        deviceDashboard = deviceDashboardResponse

        cancelCycle()

        bindScreens( false )
    }

    override fun onDismiss()
    {
        // With the key removed, showCoachMarkIfNeeded reads the default 0, so the coach mark does
        // not appear again.
        UserPreferences.getInstance().remove("displayDashboardCoachMarkId")
    }
}
