package com.lorvitia.formandroid.view.dashboard.workouts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.dashboard.customworkouts.CustomWorkoutsFragment
import app.onboarding.carousel.CarouselFragment
import app.workouts.AllWorkoutsFragment
import com.google.android.material.tabs.TabLayout
import com.lorvitia.formandroid.adapter.workouts.WorkoutsRecyclerAdapter
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardRootFragment
import java.time.Duration
import launch.Backend
import org.robolectric.Robolectric
import org.robolectric.Shadows

/** The workouts screens' tests: a swimmer signed in against the backend stand-in, and what the screens show. */
object WorkoutScreens {

    fun signIn() {
        Backend.signInNewSwimmer()
    }

    /** The dashboard with its workouts tab tapped, and that tab's page. */
    fun openWorkoutsTab(): Pair<DashboardActivity, WorkoutsFragment> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val root = dashboard.supportFragmentManager.findFragmentByTag(DashboardRootFragment.TAG) as DashboardRootFragment
        val tab = root.fragments.indexOfFirst { it is WorkoutsFragment }
        waitFor("the workouts tab") { root.requireView().findViewById<TabLayout>(ViewIds.tab_dashboard_root).getTabAt(tab)!!.view.takeIf { it.isShown } }.performClick()
        idle()
        return dashboard to root.fragments[tab] as WorkoutsFragment
    }

    /** The view and all views under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf()

    /** Signs the swimmer out again, so that no later test starts signed in. */
    fun signOut() {
        Backend.signOut()
    }

    /** The workouts tab's "all workouts" tile tapped: the dashboard and the list of the server's workouts. */
    fun openAllWorkouts(): Pair<DashboardActivity, RecyclerView> {
        val (dashboard, tab) = openWorkoutsTab()
        return dashboard to openAllWorkouts(dashboard, tab)
    }

    /** [tab]'s "all workouts" tile tapped: the list of the server's workouts. */
    fun openAllWorkouts(dashboard: DashboardActivity, tab: WorkoutsFragment): RecyclerView {
        waitFor("the all workouts tile") {
            holders(tab.requireView().findViewById(ViewIds.recycler_workouts_list))
                .filterIsInstance<WorkoutsRecyclerAdapter.AllWorkoutsViewHolder>().firstOrNull()
        }.cardAllWorkouts.performClick()
        return waitFor("the all workouts screen") { dashboard.getCurrentFragment() as? AllWorkoutsFragment }
            .requireView().findViewById(ViewIds.recycler_allWorkouts_list)
    }

    /** The workouts tab's custom workouts tile tapped: the dashboard and the custom workouts screen. */
    fun openCustomWorkouts(): Pair<DashboardActivity, CustomWorkoutsFragment> {
        val (dashboard, tab) = openWorkoutsTab()
        return dashboard to openCustomWorkouts(dashboard, tab)
    }

    /** [tab]'s custom workouts tile tapped once its card, the tap target, shows at its size with its words: the custom workouts screen. */
    fun openCustomWorkouts(dashboard: DashboardActivity, tab: WorkoutsFragment): CustomWorkoutsFragment {
        waitFor("the custom workouts tile with its words") {
            holders(tab.requireView().findViewById(ViewIds.recycler_workouts_list))
                .filterIsInstance<WorkoutsRecyclerAdapter.CustomWorkoutsViewHolder>().firstOrNull()
                ?.cardCustomWorkouts?.takeIf { it.isShown && it.height > 0 && "Custom workouts" in texts(it) }
        }.performClick()
        // A swimmer who registered before the builder's intro came sees it on the screen's first opening, and closes it.
        return waitFor("the custom workouts screen") {
            (dashboard.getCurrentFragment() as? CarouselFragment)?.view?.findViewById<View>(ViewIds.image_carousel_dismiss)?.takeIf { it.isShown }?.performClick()
            dashboard.getCurrentFragment() as? CustomWorkoutsFragment
        }
    }

    /** Runs the main looper until [found] gives a value, while the app's background calls reach the stand-in. */
    fun <T : Any> waitFor(what: String, found: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            found()?.let { return it }
            check(System.currentTimeMillis() < end) { "never showed: $what" }
            Thread.sleep(25)
        }
    }

    /** The dashboard toolbar's menu item [id] (its button, or its own action view) once it shows, as a user taps it. */
    fun toolbarItem(dashboard: DashboardActivity, id: Int): View = waitFor("the toolbar's item") {
        dashboard.binding.toolbarDashboard.let { it.findViewById<View>(id) ?: it.menu.findItem(id)?.actionView }?.takeIf { it.isShown }
    }

    fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }

    /** The row showing [text], scrolling the list through its rows as the user would. */
    fun rowWithText(list: RecyclerView, text: String): View? = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { text in texts(it) }
    }

    /** The view with [id] in [root] or in a row of one of its lists, scrolling each list through its rows. */
    fun viewWithId(root: View, id: Int): View? = root.findViewById<View>(id)?.takeIf { it.isShown }
        ?: views(root).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { viewWithId(it, id) }
            }
        }

    /**
     * [label]'s text, as it shows (capitals where its view sets them), drawn at its size in Roboto, the font that Android
     * draws it in: read from the font itself, since Robolectric's default graphics give each letter one pixel.
     */
    fun drawnWidth(label: TextView): Double = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, javaClass.getResourceAsStream("/fonts/Roboto-Regular.ttf"))
        .deriveFont(label.textSize).getStringBounds((label.transformationMethod?.getTransformation(label.text, label) ?: label.text).toString(),
            java.awt.font.FontRenderContext(null, true, true)).width

    fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
