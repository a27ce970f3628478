/*
 * Shows a rating screen with a five-cell overall row, a seven-cell difficulty row and a free-text
 * comment box, and reports the result back through the RatingView callbacks. The host activity
 * must implement RatingFragmentInteractor, or onAttach throws. The order of setup is onAttach
 * (host and slide transitions), then onCreateView (binding and adapters), then onViewCreated
 * (click listeners). Subclasses override onSubmitRating and read the input through the protected
 * getters, which turn an empty selection or empty text into null. The presenter answers through
 * showLoading, hideLoading, onRatingSuccess and showGenericError; on success the screen plays an
 * animation and closes itself after two seconds.
 */
package rating

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.RatingBinding
import ui.UiHandler
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import ui.cells.CellAdapter

/**
 * Open so that a subclass can supply onSubmitRating; the base class only handles the layout, the
 * input state and the presenter callbacks.
 */
open class RatingFragment :
    BaseFragment(),
    CarouselCallbacks,
    RatingView,
    BaseFragment.BackPressListener,
    CarouselActionListener {
    /**
     * The host activity has to implement this contract, because onAttach takes the Context as this
     * type.
     */
    interface RatingFragmentInteractor : DashboardNavigator {
        fun onWorkoutSelected(workout: WorkoutDetails)

        fun onPlanSelected(userPlanDetails: UserPlanDetails)
    }

    companion object {
        private val TAG = RatingFragment::class.java.simpleName
    }

    /**
     * Assigned in onAttach from the attaching Context.
     */
    lateinit var ratingInteractor: RatingFragmentInteractor
    /**
     * Nothing in this class assigns this field, so it must be set from outside before
     * getLifecycleHelper runs; isPresenterReady reports whether it has been set.
     */
    lateinit var ratingPresenter: RatingPresenterContract
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingBinding
    private lateinit var overallRatingRecyclerAdapter: CellAdapter
    private lateinit var difficultyRatingRecyclerAdapter: CellAdapter

    // Keeps the parent from stealing touches while the comment box can still scroll
    private fun onTextTouch(
        v: View,
        ev: MotionEvent,
    ): Boolean {
        val scrollUp = binding.commentsInput.canScrollVertically(1)
        val scrollDown = binding.commentsInput.canScrollVertically(-1)
        // If the comment box can still scroll in either direction, the parent is asked not to
        // intercept, so a drag scrolls the text and not the screen.
        if (scrollUp || scrollDown) {
            v.parent.requestDisallowInterceptTouchEvent(true)
        }
        // ACTION_MASK strips the pointer-index bits, so ACTION_UP still matches during
        // multi-touch; lifting the finger hands interception back to the parent.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP ->
                v.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event unconsumed, so the text field still handles it
        // normally.
        return false
    }

    /**
     * Runs from the delayed success callback; the isVisible check skips goBack if the screen is no
     * longer shown when the two seconds end.
     */
    private fun dismissIfVisible() {
        if (isVisible) {
            dismissRating()
        }
    }

    /**
     * Every back press is reported as consumed.
     */
    override fun consumeBackPress(): Boolean = true

    override fun onDismissed() {
    }

    private fun onCancelClicked(view: View) {
        dismissRating()
    }

    private fun onSubmitClicked(view: View) {
        onSubmitRating()
    }

    fun dismissRating() {
        goBack()
    }

    /**
     * Does nothing here; subclasses send the rating, usually through ratingPresenter and the
     * protected getters.
     */
    open fun onSubmitRating() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RatingFragmentInteractor) {
            ratingInteractor = context
        } else {
            // A host without the interactor contract cannot use this fragment, so attach fails at
            // once.
            throw RuntimeException("Activity does not implement BaseRatingFragmentInteractor")
        }
        // Both transitions are 200 ms slides that are set when the fragment attaches.
        setupEnterTransition()
        setupExitTransition()
    }

    private fun setupEnterTransition() {
        enterTransition =
            Slide()
                .setDuration(
                    200,
                )
    }

    private fun setupExitTransition() {
        exitTransition =
            Slide()
                .setDuration(
                    200,
                )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = RatingBinding.inflate(inflater, container, false)
        // The overall row has 5 cells that use the filled star and outline star drawables.
        overallRatingRecyclerAdapter =
            CellAdapter(
                5,
                false,
                false,
                DrawableIds.ic_rating_star,
                DrawableIds.ic_rating_star_outline,
            )
        with(binding.overallRecycler) {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
            adapter = overallRatingRecyclerAdapter
        }
        // The difficulty row has 7 cells that use the text background and no second drawable.
        difficultyRatingRecyclerAdapter =
            CellAdapter(
                7,
                true,
                true,
                DrawableIds.bg_text_rating,
                null,
            )
        with(binding.challengeRecycler) {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
            adapter = difficultyRatingRecyclerAdapter
        }
        binding.commentsInput.setOnTouchListener { v, event -> onTextTouch(v, event) }
        // The window pans when the keyboard opens; on API 30 and later the decor also fits system
        // windows. Without an activity, this step is skipped.
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            if (Build.VERSION.SDK_INT >= 30) {
                this.setDecorFitsSystemWindows(true)
            }
        }
        setupToolbar()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The exit slide is set again on each resume.
        setupExitTransition()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set here, after onCreateView has assigned binding.
        binding.dismissIcon.setOnClickListener { onCancelClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    open fun setupToolbar() {
        // Passes the toolbar view, the app bar height dimension and the status bar height to the
        // base helper.
        setViewHeightWithStatusBar(
            binding.viewRatingToolbar,
            resources.getDimension(DimenIds.formAppBarHeight),
            getStatusBarHeight(),
        )
    }

    /**
     * Returns null when the box is empty, so no empty comment is sent.
     */
    protected fun getReviewText(): String? =
        if (binding.commentsInput.text.isEmpty()) {
            null
        } else {
            binding.commentsInput.text.toString()
        }

    /**
     * Position 0 means nothing was picked: a selection of 4 returns 4, and 0 returns null.
     * getOverallRating below follows the same rule.
     */
    protected fun getDifficultyRating(): Int? =
        if (difficultyRatingRecyclerAdapter.selectedPosition != 0) {
            difficultyRatingRecyclerAdapter.selectedPosition
        } else {
            null
        }

    protected fun getOverallRating(): Int? =
        if (overallRatingRecyclerAdapter.selectedPosition != 0) {
            overallRatingRecyclerAdapter.selectedPosition
        } else {
            null
        }

    /**
     * True only when neither row has a selection and the comment box is empty.
     */
    protected fun isRatingEmpty(): Boolean =
        difficultyRatingRecyclerAdapter.selectedPosition == 0 && overallRatingRecyclerAdapter.selectedPosition == 0 && binding.commentsInput.text.isEmpty()

    protected fun isPresenterReady(): Boolean = ::ratingPresenter.isInitialized

    /**
     * Throws if ratingPresenter has not been set; check isPresenterReady first.
     */
    override fun getLifecycleHelper(): RatingPresenterContract? {
        return ratingPresenter
    }

    /**
     * Moves the root above the indicator by using its height as the bottom margin.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(binding.root, indicatorHeight)
    }

    /** The host's progress dialog while a rating is sent. */
    override fun showLoading() = showLoadingDialog()

    /**
     * The loading state ends by clearing the interactor state in the base class.
     */
    override fun hideLoading() = clearInteractorState()

    override fun onRatingSuccess() {
        // Swaps the input views for the success group before playing the animation.
        hideView(binding.groupRatingRatingViews)
        showView(binding.groupRatingSuccessRating)
        binding.successAnimation.playAnimation()
        // Closes the screen 2000 ms after success, but only if it is still visible.
        UiHandler().postDelayed(::dismissIfVisible, 2000)
    }

    override fun showGenericError() {
        val dialogTitle = getString(StringResourceIds.rating_errorDialog_genericTitle)
        val dialogMessage =
            getString(
                StringResourceIds.rating_errorDialog_genericMessage,
            )
        val actionText = getString(StringResourceIds.generic_okay)
        showDialog(dialogTitle, dialogMessage, actionText)
    }
}
