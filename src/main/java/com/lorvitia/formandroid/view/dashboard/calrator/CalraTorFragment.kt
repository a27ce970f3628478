/*
 * Shows a workout's detail screen: a chart image at the top and a pager with a swimmers page, a
 * comments page or both, depending on the workout's flags. newInstance packs the arguments,
 * onCreate reads them back and rebuilds the WorkoutDetails from JSON, and onViewCreated then sets
 * up the toolbar, chart, child fragments, pager and tabs in that order. The isComment flag is
 * shared by all of these steps: it starts from the arguments, tab selection and setupTabs change
 * it, and it decides which tab is highlighted in chartreuse500 and which in white. With two pages
 * the tabs use custom views whose text and image views are kept in fields for later recoloring;
 * with one page the plain tab text and icon are used instead.
 */
package com.lorvitia.formandroid.view.dashboard.calrator

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import app.ui.binding.CalraTorBinding
import app.pager.SectionPagerAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.calrator.CalraTorCommentFragment as CalraTorCommentsFragment
import app.obsania.CalraTorSwimmerFragment

/**
 * The host activity must implement CalraTorFragmentInteractor, because onAttach throws otherwise
 * and every toolbar, chart and logout call goes through it.
 */
class CalraTorFragment : BaseCalraTorFragment(), CalraTorWorkoutListener {
    /**
     * True while the comments page is the active one; it is read when tinting tabs and when
     * choosing which tab to preselect.
     */
    private var isComment = false

    private lateinit var presenter: CalraTorListener
    private lateinit var interactor: CalraTorFragmentInteractor
    private lateinit var binding: CalraTorBinding

    private lateinit var workoutChartImage: ImageView

    private lateinit var calraTorTabLayout: TabLayout
    private lateinit var calraTorViewPager: ViewPager2

    /**
     * These three are assigned only when both pages exist and the custom tab views are inflated;
     * with a single tab they stay null and every ?. call on them does nothing.
     */
    private var commentImage: ImageView? = null
    private var commentCountText: TextView? = null
    private var swimmerCountText: TextView? = null

    /**
     * Pager pages in tab order: swimmers first if enabled, then comments. The check fragments.size
     * > 1 is used throughout to choose between custom tab views and plain tabs.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var workoutDetails = WorkoutDetails()
    /**
     * Filled from the arguments; newInstance always stores "workouts" here.
     */
    private var commentableType: String = ""
    private var swimmerFragment: CalraTorSwimmerFragment? = null
    private var commentsFragment: CalraTorCommentsFragment? = null

    interface CalraTorFragmentInteractor : DashboardNavigator {
        fun openWorkoutChart(workoutDetails: WorkoutDetails)
    }

    companion object {
        private val TAG = CalraTorFragment::class.java.simpleName

        fun getTag() = TAG

        /**
         * The workout travels as a JSON string; onCreate reads these same four keys back.
         */
        fun newInstance(isComment: Boolean, workoutDetails: WorkoutDetails, cameFromLocation: String): Fragment {
            return CalraTorFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("calraTorIsComment", isComment)
                    putString("calraTorWorkoutObject", JsonHelper().serialize(workoutDetails))
                    putString("calraTorCommentableType", "workouts")
                    putString("came_from", cameFromLocation)
                }
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = CalraTorScreenPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter = presenter

    /**
     * Acts only when the swimmers page is not the active one and a swimmer fragment was created,
     * and then asks that fragment to reload its swimmers.
     */
    fun pauseSwimmerFragment() {
        if (!isComment && swimmerFragment != null) {
            swimmerFragment!!.reloadSwimmers()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CalraTorFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement CalraTorFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider adds no menu items and is bound to this fragment's lifecycle at RESUMED;
        // each time the menu is prepared it re-runs setupToolbar, so the title and back navigation
        // are set again.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setupToolbar()
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, this, Lifecycle.State.RESUMED)

        // If the JSON key is missing, workoutDetails keeps its field default; if parsing returns
        // null, a fresh WorkoutDetails is used instead.
        arguments?.run {
            isComment = getBoolean("calraTorIsComment", false)
            commentableType = getString("calraTorCommentableType", "")
            val json = getString("calraTorWorkoutObject")
            if (json != null) {
                val type = object : TypeToken<WorkoutDetails>() {}.type
                val workout = JsonHelper().deserializeOrNull<WorkoutDetails>(json, type)
                workoutDetails = workout ?: WorkoutDetails()
            }
            // The source screen stored here is later handed to both child fragments through
            // getSourceScreen.
            setSourceScreen(getString("came_from"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalraTorBinding.inflate(inflater, container, false)

        workoutChartImage = binding.imageCalraTorWorkoutChart
        calraTorTabLayout = binding.tabLayoutCalraTor
        calraTorViewPager = binding.viewPagerCalraTor

        workoutChartImage.setOnClickListener {
            onChartClickInteractor()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ADJUST_RESIZE makes the window shrink while the soft keyboard is open, and on API 30 and
        // above setDecorFitsSystemWindows(true) keeps the content inside the system bars.
        activity?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(true)
            }
        }

        // The order matters: setupFragments must fill the fragments list before setupViewPager
        // builds the adapter and tabs, because the tab count and every fragments.size check depend
        // on it.
        setupToolbar()
        loadWorkoutChart()
        setupFragments()
        setupViewPager()
        refreshCalraTor()
    }

    /**
     * Uses the interactor, so it relies on onAttach having run first.
     */
    private fun setupToolbar() {
        interactor.run {
            hideKeyboard()
            setToolBarTitle(workoutDetails.name)
            setRefreshing(false)
            setSelectedTab(DrawableIds.ic_leftarrow)
            setNavigationClickListener {
                this@CalraTorFragment.goBack()
            }
        }
    }

    private fun setupViewPager() {
        //CalraTor Pager
        calraTorViewPager.adapter = SectionPagerAdapter(childFragmentManager, lifecycle, fragments)
        // Swiping is disabled, so the page changes only when a tab is tapped.
        calraTorViewPager.isUserInputEnabled = false

        //CalraTor Tab Layout
        // Tab contents are set up afterwards in setupTabs()
        TabLayoutMediator(calraTorTabLayout, calraTorViewPager, true, false) { _, _ ->
        }.attach()

        setupTabs()
        // With two pages the events go to the private onTabSelected and onTabUnselected, which set
        // isComment by position and recolor the custom views. With one page, isComment follows the
        // workout's comments flag and only the plain tab icon is tinted.
        calraTorTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    if (calraTorTabLayout.tabCount > 1) {
                        hideKeyboard(view)
                    }
                }
                if (fragments.size > 1) {
                    this@CalraTorFragment.onTabSelected(tab, this@CalraTorFragment)
                } else {
                    isComment = workoutDetails.isCommentsEnabled
                    tab.icon?.setTint(AppResources.getColor(ColorIds.chartreuse500))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (fragments.size > 1) {
                    this@CalraTorFragment.onTabUnselected(tab, this@CalraTorFragment)
                } else {
                    tab.icon?.setTint(AppResources.getColor(ColorIds.white))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tab 0 is already selected when this runs, so selecting tab 1 fires unselect on 0 and
        // select on 1, which keeps isComment true and highlights the comments tab.
        if (isComment && fragments.size > 1) {
            calraTorTabLayout.getTabAt(1)?.select()
        }
    }

    /**
     * Position 0 is the swimmers tab and any other position is the comments tab, which matches the
     * case of two pages.
     */
    private fun onTabUnselected(tab: TabLayout.Tab, fragment: CalraTorFragment) {
        if (tab.position == 0) {
            hideKeyboard(fragment.view)
            swimmerCountText?.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
        } else {
            commentImage?.imageTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.white))
            commentCountText?.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
        }
    }

    private fun onTabSelected(tab: TabLayout.Tab, fragment: CalraTorFragment) {
        if (tab.position == 0) {
            isComment = false
            hideKeyboard(fragment.view)
            swimmerCountText?.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
        } else {
            isComment = true
            commentImage?.imageTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.chartreuse500))
            commentCountText?.setTextColor(AppResources.getColor(ColorIds.chartreuse500))
        }
    }

    /**
     * Tab positions mirror the order used in setupFragments. When only comments are enabled,
     * isComment becomes true so that the single tab is tinted as active. When neither flag is set,
     * no tab is configured.
     */
    private fun setupTabs() {
        if (workoutDetails.isCommentsEnabled && workoutDetails.isSwimmersEnabled) {
            setupSwimmersTab(workoutDetails, 0)
            setupCommentsTab(workoutDetails, 1)
        } else if (workoutDetails.isSwimmersEnabled) {
            setupSwimmersTab(workoutDetails, 0)
        } else if (workoutDetails.isCommentsEnabled) {
            isComment = true
            setupCommentsTab(workoutDetails, 0)
        }
    }

    /**
     * The label comes from the count: 0 gives noSwimmer, 1 gives firstSwimmerCount, 42 gives
     * swimmerCount formatted with 42, and 500 or more gives maxSwimmerCount. Negative counts also
     * fall into the formatted branch.
     */
    private fun setupSwimmersTab(workoutDetails: WorkoutDetails, position: Int) {
        val tab = calraTorTabLayout.getTabAt(position)
        tab?.run {
            if (fragments.size > 1) {
                setupSwimmerTabView(workoutDetails, this)
            } else {
                text = when {
                    workoutDetails.swimmersCount == 0 -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_noSwimmer)
                    workoutDetails.swimmersCount == 1 -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_firstSwimmerCount)
                    workoutDetails.swimmersCount < 500 -> AppResources.getFormattedString(StringResourceIds.workoutDetails_calraTor_swimmerCount, workoutDetails.swimmersCount)
                    else -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxSwimmerCount)
                }
            }
        }
    }

    /**
     * Keeps a reference to the text view so the tab listeners can recolor it later. The text is
     * chartreuse500 unless the comments page is active.
     */
    private fun setupSwimmerTabView(workoutDetails: WorkoutDetails, tab: TabLayout.Tab) {
        tab.setCustomView(LayoutIds.tab_item_social_proof_swimmer)
        tab.customView?.run {
            swimmerCountText = findViewById(ViewIds.text_calraTor_swimmer)
        }
        swimmerCountText?.run {
            text = when {
                !workoutDetails.isSwimmersEnabled -> ""
                workoutDetails.swimmersCount == 0 -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_noSwimmer)
                workoutDetails.swimmersCount == 1 -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_firstSwimmerCount)
                workoutDetails.swimmersCount < 500 -> AppResources.getFormattedString(StringResourceIds.workoutDetails_calraTor_swimmerCount, workoutDetails.swimmersCount)
                else -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxSwimmerCount)
            }
            setTextColor(AppResources.getColor(if (isComment) ColorIds.white else ColorIds.chartreuse500))
        }
    }

    /**
     * In the plain-tab case, a count of 37 shows "37" and 500 or more shows maxCount. The comment
     * icon is tinted chartreuse500 only while isComment is true.
     */
    private fun setupCommentsTab(workoutDetails: WorkoutDetails, position: Int) {
        val tab = calraTorTabLayout.getTabAt(position)
        tab?.run {
            if (fragments.size > 1) {
                setupCommentsTabView(workoutDetails, this)
            } else {
                text = when {
                    workoutDetails.commentsCount < 500 -> "${workoutDetails.commentsCount}"
                    else -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxCount)
                }
                icon = AppResources.getDrawable(DrawableIds.ic_comment)
                icon?.setTint(if (isComment) AppResources.getColor(ColorIds.chartreuse500) else AppResources.getColor(ColorIds.white))
            }
        }
    }

    /**
     * The icon starts white when swimmers are enabled, since the swimmers tab is then at position
     * 0 and selected first, and chartreuse500 otherwise. setCommentCount then fills in the text
     * and its color.
     */
    private fun setupCommentsTabView(workoutDetails: WorkoutDetails, tab: TabLayout.Tab) {
        tab.setCustomView(LayoutIds.tab_item_social_proof_comment)
        tab.customView?.run {
            commentImage = findViewById(ViewIds.image_calraTor_comment)
            commentCountText = findViewById(ViewIds.text_calraTor_comment)
        }
        commentImage?.run {
            imageTintList = ColorStateList.valueOf(
                AppResources.getColor(if (workoutDetails.isSwimmersEnabled) ColorIds.white else ColorIds.chartreuse500)
            )
        }
        setCommentCount(workoutDetails)
    }

    /**
     * If onViewCreated runs again on the same instance, the existing pages are reused instead of
     * being appended a second time.
     */
    private fun setupFragments() {
        if (fragments.isNotEmpty()) {
            return
        }

        val details = workoutDetails

        if (details.isSwimmersEnabled) {
            fragments.add(
                CalraTorSwimmerFragment.newInstance(details.id, getSourceScreen()).also {
                    // The typed references are kept so that pauseSwimmerFragment can reach the
                    // swimmer page.
                    swimmerFragment = it as CalraTorSwimmerFragment
                }
            )
        }

        if (details.isCommentsEnabled) {
            fragments.add(
                CalraTorCommentsFragment.newInstance(details.id, commentableType, getSourceScreen()).also {
                    commentsFragment = it as CalraTorCommentsFragment
                }
            )
        }
    }

    /**
     * A null at any level of images.tileImages.v2, or an empty string, hides the chart. Otherwise
     * Glide loads it with a 100 ms crossfade, tied to this fragment's lifecycle.
     */
    private fun loadWorkoutChart() {
        val chartUrl = workoutDetails.images?.tileImages?.v2
        if (chartUrl.isNullOrEmpty()) {
            workoutChartImage.visibility = View.GONE
        } else {
            Glide.with(this).load(chartUrl).transition(DrawableTransitionOptions.withCrossFade(100)).into(workoutChartImage)
        }
    }

    private fun onChartClickInteractor() {
        interactor.openWorkoutChart(workoutDetails)
    }

    /**
     * Logs the debug message and then asks the host to log the user out.
     */
    override fun showAuthError(debugLogMessage: String?) {
        AppLogger.logInfo(TAG, "unAuthLogout: ${debugLogMessage}")
        interactor.logout()
    }

    /**
     * Stores the new details but does not rebuild the pages. With swimmers enabled, only the
     * comment count text is updated. Otherwise the comments tab is the one at position 0 and is
     * set up again through setupCommentsTab.
     */
    override fun handlePostAction(workoutDetails: WorkoutDetails) {
        this.workoutDetails = workoutDetails
        if (workoutDetails.isSwimmersEnabled) {
            setCommentCount(workoutDetails)
        } else {
            setupCommentsTab(workoutDetails, 0)
        }
    }

    /**
     * Does nothing when no custom comment view exists. For example, 499 shows "499" and 500 shows
     * maxCount, and the text turns chartreuse500 while the comments page is active.
     */
    private fun setCommentCount(workoutDetails: WorkoutDetails) {
        commentCountText?.run {
            text = when {
                !workoutDetails.isCommentsEnabled -> ""
                workoutDetails.commentsCount < 500 -> "${workoutDetails.commentsCount}"
                else -> AppResources.getString(StringResourceIds.workoutDetails_calraTor_maxCount)
            }
            setTextColor(AppResources.getColor(if (isComment) ColorIds.chartreuse500 else ColorIds.white))
        }
    }
}
