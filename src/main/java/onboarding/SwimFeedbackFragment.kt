/*
 * Shows a one-to-five score picker with a free-text comment, and swaps to a success view once the
 * shared HomeViewModel reports that the review was posted. Each score tap goes through a toggle
 * method that stores selectedRating (−1 meaning none), recolors all five score views and
 * recomputes whether submit is enabled; comment edits recompute it too. Submit logs analytics and
 * calls postFitGuideReview. The result comes back through tutorialLoading, which
 * onSubmitStateChanged turns into the success view, an error dialog or no change. On a success,
 * the checklist observed from tutorialContent2 is marked as having shared feedback if it was not
 * already.
 */
package onboarding

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.connections.HomeViewModel
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.SwimFeedbackRatingBinding
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import org.json.JSONObject

@Suppress("TooManyFunctions")
class SwimFeedbackFragment :
    ProfileEditFragmentDefaults(),
    CarouselCallbacks,
    CarouselActionListener {
    companion object {
        private val TAG = SwimFeedbackFragment::class.java.simpleName

        /**
         * Returns the simple class name, resolved once when the companion is initialized.
         */
        fun getTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            return SwimFeedbackFragment()
        }
    }

    /**
     * Scoped to the host activity, so the same instance and its LiveData are shared with anything
     * else in that activity using HomeViewModel.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned in onAttach; attaching to a context that doesn't implement the interface throws
     * instead.
     */
    private var interactor: SwimFeedbackFragmentInteractor? = null

    private lateinit var binding: SwimFeedbackRatingBinding

    private lateinit var firstScoreView: TextView

    private lateinit var secondScoreView: TextView

    private lateinit var thirdScoreView: TextView

    private lateinit var fourthScoreView: TextView

    private lateinit var fifthScoreView: TextView

    private lateinit var commentText: TextView

    private lateinit var dismissButton: ImageView

    private lateinit var submitButton: FormButtonPrimary

    private lateinit var ratingGroup: Group

    private lateinit var successGroup: Group

    /**
     * Holds 1 to 5 for a chosen score, or −1 for none. Because submit can be enabled by a comment
     * alone, −1 can reach both analytics and postFitGuideReview.
     */
    private var selectedRating = -1

    /**
     * Replaced by each value from tutorialContent2. If a success arrives before any value, this
     * default instance is the one marked and sent.
     */
    private var checkList = HomeTabCheckList()

    /**
     * A true value means the post succeeded, false means it failed, and null leaves the screen as
     * it is.
     */
    private fun onSubmitStateChanged(isSuccessOrNull: Boolean?) {
        when (isSuccessOrNull) {
            true -> {
                hideView(ratingGroup)
                showView(successGroup)
                binding.successAnimation.playAnimation()
                // The guard means the checklist update is sent only while the flag is still unset,
                // so a repeated true value doesn't send it again.
                if (!checkList.hasSharedFeedback) {
                    checkList.hasSharedFeedback = true
                    viewModel.updateHomeTabCheckList(checkList)
                }
            }
            false -> showErrorDialog()
            null -> Unit
        }
    }

    private fun showErrorDialog() {
        // When the fragment is hidden or not added, the failure is dropped and no dialog is shown.
        if (!isHidden && isAdded) {
            showAlertDialog(
                StringResourceIds.errorDialog_genericTitle,
                StringResourceIds.rating_errorDialog_genericMessage,
                StringResourceIds.generic_okay,
                positiveClick = { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                })
        }
    }

    private fun setUpClickListeners() {
        firstScoreView.setOnClickListener {
            toggleFirstRating()
        }
        secondScoreView.setOnClickListener {
            toggleSecondRating()
        }
        thirdScoreView.setOnClickListener {
            toggleThirdRating()
        }

        fourthScoreView.setOnClickListener {
            toggleFourthRating()
        }

        fifthScoreView.setOnClickListener {
            toggleFifthRating()
        }

        // Logs the close click before leaving through the base class's closeScreen.
        dismissButton.setOnClickListener {
            AnalyticsTracker.trackSwimFeedbackClick(
                SCREEN_NAME,
                click = CLICK_VALUE,
            )
            closeScreen()
        }

        submitButton.setOnClickListener {
            // The JSON carries the current rating, which may be −1, and the raw comment text, the
            // same two values posted on the next line.
            AnalyticsTracker.trackPrimaryCtaJson(
                screenName = SCREEN_NAME,
                json =
                    JSONObject().apply {
                        put("rating", selectedRating)
                        put("other", commentText.text.toString())
                    },
                location = "getting_started",
            )
            viewModel.postFitGuideReview(selectedRating, commentText.text.toString())
        }
    }

    /**
     * Tapping the score that is already selected clears the rating to −1; any other tap selects
     * this score. All other scores are reset either way. Example: with 3 selected, tapping the
     * first score gives selectedRating 1, marks the first view selected and leaves 3 unselected.
     * The other four toggles follow the same pattern for their own score.
     */
    private fun toggleFirstRating() {
        val toggleOff = selectedRating == 1
        selectedRating = if (toggleOff) -1 else 1

        if (toggleOff) {
            setScoreUnselected(firstScoreView)
        } else {
            setScoreSelected(firstScoreView)
        }
        setScoreUnselected(secondScoreView)
        setScoreUnselected(thirdScoreView)
        setScoreUnselected(fourthScoreView)
        setScoreUnselected(fifthScoreView)
        updateSubmitEnabled()
    }

    private fun toggleSecondRating() {
        val toggleOff = selectedRating == 2
        selectedRating = if (toggleOff) -1 else 2

        setScoreUnselected(firstScoreView)
        if (toggleOff) {
            setScoreUnselected(secondScoreView)
        } else {
            setScoreSelected(secondScoreView)
        }
        setScoreUnselected(thirdScoreView)
        setScoreUnselected(fourthScoreView)
        setScoreUnselected(fifthScoreView)
        updateSubmitEnabled()
    }

    private fun toggleThirdRating() {
        val toggleOff = selectedRating == 3
        selectedRating = if (toggleOff) -1 else 3

        setScoreUnselected(firstScoreView)
        setScoreUnselected(secondScoreView)
        if (toggleOff) {
            setScoreUnselected(thirdScoreView)
        } else {
            setScoreSelected(thirdScoreView)
        }
        setScoreUnselected(fourthScoreView)
        setScoreUnselected(fifthScoreView)
        updateSubmitEnabled()
    }

    private fun toggleFourthRating() {
        val toggleOff = selectedRating == 4
        selectedRating = if (toggleOff) -1 else 4

        setScoreUnselected(firstScoreView)
        setScoreUnselected(secondScoreView)
        setScoreUnselected(thirdScoreView)
        if (toggleOff) {
            setScoreUnselected(fourthScoreView)
        } else {
            setScoreSelected(fourthScoreView)
        }
        setScoreUnselected(fifthScoreView)
        updateSubmitEnabled()
    }

    private fun toggleFifthRating() {
        val toggleOff = selectedRating == 5
        selectedRating = if (toggleOff) -1 else 5

        setScoreUnselected(firstScoreView)
        setScoreUnselected(secondScoreView)
        setScoreUnselected(thirdScoreView)
        setScoreUnselected(fourthScoreView)
        if (toggleOff) {
            setScoreUnselected(fifthScoreView)
        } else {
            setScoreSelected(fifthScoreView)
        }
        updateSubmitEnabled()
    }

    /**
     * Selection is shown by both the view's selected state and black text; unselected views get
     * white text.
     */
    private fun setScoreSelected(view: TextView) {
        view.isSelected = true
        view.setTextColor(AppResources.getColor(ColorIds.black))
    }

    private fun setScoreUnselected(view: TextView) {
        view.isSelected = false
        view.setTextColor(AppResources.getColor(ColorIds.white))
    }

    /**
     * Submit needs a score or a non-empty comment. Example: −1 with "" disables it, while −1 with
     * "ok" or 4 with "" enables it.
     */
    private fun updateSubmitEnabled() {
        submitButton.isEnabled = selectedRating != -1 || commentText.text.isNotEmpty()
    }

    /**
     * Sets the root's bottom margin to the carousel indicator's height whenever that height
     * changes.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(binding.root, indicatorHeight)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactor =
            if (context is SwimFeedbackFragmentInteractor) {
                context
            } else {
                throw RuntimeException("$context must implement SwimFeedbackFragmentInteractor")
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        binding = SwimFeedbackRatingBinding.inflate(inflater, container, false)

        // These fields must be assigned before setUpClickListeners and updateSubmitEnabled touch
        // them, or the lateinit access throws.
        firstScoreView = binding.textSwimFeedBackRatingFirst
        secondScoreView = binding.textSwimFeedBackRatingSecond
        thirdScoreView = binding.textSwimFeedBackRatingThird
        fourthScoreView = binding.textSwimFeedBackRatingFourth
        fifthScoreView = binding.textSwimFeedBackRatingFifth
        commentText = binding.inputSwimFeedBackOtherComments
        dismissButton = binding.imageSwimFeedBackDismiss
        submitButton = binding.bttnSwimFeedBackSubmit
        ratingGroup = binding.groupSwimFeedBackFeedBackViews
        successGroup = binding.groupSwimFeedBackSuccess

        setUpClickListeners()

        // Only afterTextChanged is used, so clearing the comment disables submit again unless a
        // score is selected.
        commentText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            },
        )

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.tutorialLoading.observe(viewLifecycleOwner) { onSubmitStateChanged(it) }
        // The non-null assertion throws if the view model emits a null checklist.
        viewModel.tutorialContent2.observe(viewLifecycleOwner) { checkList = it!! }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackGeneralEvent(
            LOCATION,
            screenName = SCREEN_NAME,
            eventName = "screen_view",
        )
    }

    override fun onStop() {
        super.onStop()
        // Resets the shared submit state in the view model each time the screen stops.
        viewModel.clearTutorialLoading()
    }

    /**
     * A marker with no members that the host activity must implement for onAttach to succeed.
     */
    interface SwimFeedbackFragmentInteractor
}

/**
 * These file-private values are shared by the screen-view, dismiss-click and submit analytics
 * calls above.
 */
private const val SCREEN_NAME = "onboarding_swim_feedback"
private const val LOCATION = "getting_started"
private const val CLICK_VALUE = "click_X"
