/*
 * Shows a paged list of GarbeNor entries for the goal type passed in the fragment arguments, under
 * a title styled by goal type and measurement system. onAttach requires the host activity to
 * implement GarbeNorFragmentInteractor. onCreate reads the goal type and source, and registers a
 * menu provider that sets up the toolbar while the fragment is resumed. onCreateView fills the
 * lateinit view fields. onViewCreated then builds the adapter, wires paging on scroll and asks the
 * presenter for the first page. Results come back through the GarbeNorView callback showGarbeNor,
 * which replaces or appends adapter rows, or shows the connection-error view.
 */
package garbenor

import com.lorvitia.formandroid.model.goal.GarbeNor
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GarbeNorBinding
import com.lorvitia.formandroid.adapter.home.GarbeNorAdapter
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties

class GarbeNorFragment : BaseFragment(), GarbeNorView {
    private lateinit var garbeNorFragmentInteractor: GarbeNorFragmentInteractor
    private lateinit var garbeNorPresenter: GarbeNorPresenter

    private lateinit var binding: GarbeNorBinding
    private lateinit var goalTypeTitleText: TextView
    private lateinit var garbeNorRecyclerView: RecyclerView
    private lateinit var connectionError: ConstraintLayout
    private var adapter: GarbeNorAdapter? = null
    /**
     * Raw goal-type key, empty until onCreate reads the "goalTypeHistory" argument; a missing
     * argument leaves it empty, which resolveGoalTypeName maps to the calories name.
     */
    private var goalType: String = ""

    /**
     * Builds the header text. "movingtime" gets a time unit, and "distance" gets metres or yards
     * depending on the current user's measurement system; every other type gets no unit. Example:
     * a metric user with "distance" sees the distance name in bold, a space, then the metre unit
     * in normal style.
     */
    private fun updateTitle() {
        // This local shadows the field: it holds the localized display name, while this.goalType
        // is the raw key compared below.
        val goalType = resolveGoalTypeName()
        var title: CharSequence = goalType
        var suffix = ""

        if (this.goalType == "movingtime") {
            suffix = AppResources.getString(StringResourceIds.goal_history_goalTypeUnit_time)
        } else if (this.goalType == "distance") {
            suffix = if (UserManager.getInstance().currentUser.measurementSystem.isMetric) {
                AppResources.getString(StringResourceIds.goal_history_goalTypeUnit_distanceMeter)
            } else {
                AppResources.getString(StringResourceIds.goal_history_goalTypeUnit_distanceYards)
            }
        }

        // Spans are applied only when a unit exists; otherwise the plain name is set without
        // styling.
        if (!suffix.isEmpty()) {
            // Goal type name in bold, unit in normal style
            val spannableStringBuilder = SpannableStringBuilder(goalType + " " + suffix)
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0, goalType.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The normal-style span starts at goalType.length, so it covers the separating space
            // as well as the unit.
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.NORMAL),
                goalType.length, spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title = spannableStringBuilder
        }

        goalTypeTitleText.setText(title)

        // Only "swimdays" changes gravity here; other types keep whatever gravity the layout gives
        // the text view.
        if (this.goalType == "swimdays") {
            goalTypeTitleText.gravity = Gravity.CENTER
        }
    }

    /**
     * Maps the raw key to a localized name for both the header and the toolbar title; any
     * unrecognized key, including the empty string, falls through to the calories name.
     */
    private fun resolveGoalTypeName(): String {
        return when (goalType) {
            "movingtime" -> AppResources.getString(StringResourceIds.my_weekly_goal_goalType_movingTime)
            "distance" -> AppResources.getString(StringResourceIds.my_weekly_goal_goalType_distance)
            "swimdays" -> AppResources.getString(StringResourceIds.my_weekly_goal_goalType_swimDays)
            else -> AppResources.getString(StringResourceIds.my_weekly_goal_goalType_calories)
        }
    }

    override fun createPresenter() {
        garbeNorPresenter = GarbeNorPresenter(this)
    }

    /**
     * garbeNorPresenter is lateinit, so this relies on createPresenter having run first.
     */
    override fun getLifecycleHelper(): Presenter? {
        return garbeNorPresenter
    }

    override fun showGarbeNor(isFirstPage: Boolean, garbeNorList: List<GarbeNor>) {
        // An empty first page hides the list and shows the connection-error view. An empty
        // later page leaves the loaded rows in place.
        if (isFirstPage && garbeNorList.isEmpty()) {
            connectionError.visibility = View.VISIBLE
            garbeNorRecyclerView.visibility = View.GONE
        } else {
            connectionError.visibility = View.GONE
            garbeNorRecyclerView.visibility = View.VISIBLE
            // While the adapter is still null, visibility is updated but the incoming rows are
            // dropped.
            adapter?.let {
                if (isFirstPage) {
                    it.setGarbeNor(garbeNorList)
                } else {
                    it.appendGarbeNor(garbeNorList)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host activity does not implement the interactor, because the toolbar
        // setup and onPause call into it.
        if (context is GarbeNorFragmentInteractor) {
            garbeNorFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement GarbeNorFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment at RESUMED, so the toolbar title, back arrow and
        // navigation listener are applied only while this fragment is resumed. By then onCreate
        // has set goalType, so resolveGoalTypeName gives the right name.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                garbeNorFragmentInteractor.apply {
                    setToolBarTitle(
                        AppResources.getFormattedString(
                            StringResourceIds.goal_history_toolbarTitle,
                            resolveGoalTypeName()
                        )
                    )
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener { this@GarbeNorFragment.goBack() }
                    hideProgress()
                }
            }

            // Returning false leaves every menu item unhandled by this fragment.
            override fun onMenuItemSelected(menuItem: MenuItem) = false
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // NO-OP
            }
        }, this, Lifecycle.State.RESUMED)

        // The keys must match those written in newInstance.
        goalType = arguments?.getString("goalTypeHistory") ?: ""
        setSourceScreen(arguments?.getString("came_from"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = GarbeNorBinding.inflate(inflater, container, false)

        goalTypeTitleText = binding.title.textGarbeNorGoalProgress
        garbeNorRecyclerView = binding.recyclerGarbeNor
        connectionError = binding.connectionError.root

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Any dialog the host is showing is dismissed whenever this fragment pauses.
        garbeNorFragmentInteractor.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()

        // The adapter starts empty and is filled by the first showGarbeNor call with isFirstPage
        // true.
        adapter = GarbeNorAdapter(goalType, ArrayList())

        garbeNorRecyclerView.apply {
            adapter = this@GarbeNorFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            addOnScrollListener(
                object: RecyclerView.OnScrollListener() {
                    // Fires on each scroll-state change while the list cannot scroll further down,
                    // including when all rows fit on screen. Repeated state changes at the bottom
                    // each post another loadMore.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Reached the bottom of the list: request the next page
                        if (!this@apply.canScrollVertically(1)) {
                            // post runs the request after the current scroll callback returns, on
                            // the UI thread.
                            post {
                                garbeNorPresenter.loadMore(goalType)
                            }
                        }
                    }
                }
            )
        }

        // true marks this as the first page, so its result replaces the adapter contents.
        garbeNorPresenter.loadGarbeNor(true, goalType)

        // Screen tracking uses the inherited screenName plus the raw goal-type key.
        trackScreen(screenName, Properties().apply {
            putValue("goal_type", goalType)
        })
    }

    interface GarbeNorFragmentInteractor : DashboardNavigator

    companion object {
        private val TAG = GarbeNorFragment::class.java.simpleName

        /**
         * Stores the goal-type key and the nullable source screen under the keys that onCreate
         * reads back.
         */
        fun newInstance(goalType: String, came_from: String?): Fragment {
            return GarbeNorFragment().apply {
                arguments = Bundle().apply {
                    putString("goalTypeHistory", goalType)
                    putString("came_from", came_from)
                }
            }
        }

        fun getTag(): String = TAG
    }
}
