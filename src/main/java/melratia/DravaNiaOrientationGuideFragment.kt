/*
 * Guides the user to fit a device for the chosen breathing side and shows whether the connected
 * BLE device reports that side. A host first passes the side key through setBreathingPref and then
 * calls updateScreen. updateScreen reads the reported orientation and fills the title, orientation
 * message, wrist instructions and background mirroring to match. For a single side it shows a
 * checkmark animation when the device reports that side, and otherwise a warning icon with a
 * switch-now link; for bilateral it shows a fixed image and fixed texts. Next and switch-now
 * clicks go to the parent fragment captured in onAttach.
 */
package melratia

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.ui.binding.OrientationGuideBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class DravaNiaOrientationGuideFragment : ProfileEditFragmentDefaults() {

    private lateinit var binding: OrientationGuideBinding
    private lateinit var backgroundImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var displayLottie: LottieAnimationView
    private lateinit var displayImage: ImageView
    private lateinit var displayOrientationText: TextView
    private lateinit var switchNowButton: TextView
    private lateinit var watchInstructionsText: TextView
    private lateinit var nextButton: FormButtonPrimary
    /**
     * Holds leftSide, rightSide or bilateral. Any other value, including the initial empty string,
     * makes updateScreen use an empty side text and a mirrored background.
     */
    private var breathingPref = ""

    /**
     * Default span color for the inserted parameter in the orientation and watch texts; darkColor
     * is used for the side name in the title.
     */
    private val lightColor = AppResources.getColor(ColorIds.chartreuse200)
    private val darkColor = AppResources.getColor(ColorIds.chartreuse500)

    /**
     * Only stores the key and sets the screen name, which is null for an unknown key. The views
     * change only when updateScreen is called afterwards.
     */
    fun setBreathingPref(pref: String) {
        breathingPref = pref
        val screenName = when (pref) {
            "leftSide" -> "goggles_accessories_garmin_orientation_l"
            "rightSide" -> "goggles_accessories_garmin_orientation_r"
            "bilateral" -> "goggles_accessories_garmin_orientation_b"
            else -> null
        }
        setScreenName(screenName)
    }

    /**
     * Safe to call before the views exist: the bilateral branch checks each lateinit view,
     * updateOrientationDisplay returns early without a binding, and the final block catches the
     * uninitialized-property error.
     */
    fun updateScreen() {
        // -1 mirrors the background image horizontally
        var bottomImageScaleX = -1f
        val sideText = when (breathingPref) {
            "leftSide" -> {
                bottomImageScaleX = 1f
                val side = AppResources.getString(StringResourceIds.dravaNia_orientation_leftSide)
                val orientationStringParam = AppResources.getString(StringResourceIds.dravaNia_orientation_leftEye)
                val watchStringParam = AppResources.getString(StringResourceIds.dravaNia_orientation_leftWrist)
                // An empty orientation, meaning no device or no info, never equals left, so it
                // takes the warning path.
                val correctOrientation = getDeviceOrientation() == "left"
                updateOrientationDisplay(correctOrientation, orientationStringParam, watchStringParam)
                side
            }
            "rightSide" -> {
                val side = AppResources.getString(StringResourceIds.dravaNia_orientation_rightSide)
                val orientationStringParam = AppResources.getString(StringResourceIds.dravaNia_orientation_rightEye)
                val watchStringParam = AppResources.getString(StringResourceIds.dravaNia_orientation_rightWrist)
                val correctOrientation = getDeviceOrientation() == "right"
                updateOrientationDisplay(correctOrientation, orientationStringParam, watchStringParam)
                side
            }
            "bilateral" -> {
                val side = AppResources.getString(StringResourceIds.dravaNia_orientation_bilateral)
                // Bilateral mirrors the background unless the device reports left. For example, an
                // orientation of right or empty gives scaleX -1.
                bottomImageScaleX = if (getDeviceOrientation() == "left") 1f else -1f
                if (this::displayOrientationText.isInitialized)
                    displayOrientationText.text = AppResources.getString(StringResourceIds.dravaNia_orientation_bilateralOrientation)
                if (this::watchInstructionsText.isInitialized)
                    watchInstructionsText.text = AppResources.getString(StringResourceIds.dravaNia_orientation_bilateralWatchInstructions)
                if (this::displayLottie.isInitialized && this::displayImage.isInitialized) {
                    hideView(displayLottie)
                    showView(displayImage)
                }
                if (this::switchNowButton.isInitialized)
                    showView(switchNowButton)
                side
            }
            else -> ""
        }

        // Runs after the when so the title uses the chosen side text. If backgroundImage or
        // titleText is not yet set, the exception is logged and the remaining steps are skipped.
        try {
            backgroundImage.scaleX = bottomImageScaleX
            titleText.text = buildStyledText(StringResourceIds.dravaNia_orientation_title, sideText, true, darkColor)
            // The underline and click handler are applied only when the link is visible, after the
            // side branches have shown or hidden it. A correct single-side orientation therefore
            // never gets a handler from this call.
            if (isViewVisible(switchNowButton)) {
                val switchNow = AppResources.getString(StringResourceIds.dravaNia_orientation_switchNowBtn)
                val styledSwitchNow = SpannableStringBuilder(switchNow)
                styledSwitchNow.setSpan(UnderlineSpan(), 0, switchNow.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                switchNowButton.text = styledSwitchNow
                switchNowButton.setOnClickListener { interactor.onSwitchNowClicked() }
            }
        } catch (err: UninitializedPropertyAccessException) {
            AppLogger.logInfo(TAG, "Error: $err")
        }
    }

    /**
     * Checks only binding, because onCreateView assigns every view field right after inflating it.
     */
    private fun updateOrientationDisplay(correctOrientation: Boolean, orientationStringParam: String, watchStringParam: String) {
        if (!this::binding.isInitialized) return
        makeInvisible(displayImage)
        showView(displayLottie)
        // A correct orientation hides the switch-now link and plays the checkmark animation.
        // Otherwise the link is shown and the Lottie view displays the static warning drawable
        // instead.
        val orientationRes = if (correctOrientation) {
            hideView(switchNowButton)
            displayLottie.setAnimation(RawIds.checkmark_solid_chartreuse200_animation)
            displayLottie.playAnimation()
            StringResourceIds.dravaNia_orientation_correctOrientation
        } else {
            showView(switchNowButton)
            displayLottie.setImageResource(DrawableIds.ic_warning)
            StringResourceIds.dravaNia_orientation_incorrectOrientation
        }
        displayOrientationText.text = buildStyledText(orientationRes, orientationStringParam)
        watchInstructionsText.text = buildStyledText(StringResourceIds.dravaNia_orientation_watchInstructions, watchStringParam)
    }

    // Orientation reported by the connected device, empty when unavailable
    private fun getDeviceOrientation(): String {
        // Each link in the chain is nullable, so a missing manager, device, device info or
        // orientation all yield the empty string.
        return BleDeviceManager.getInstance()?.device?.deviceInfo?.orientation ?: ""
    }

    /**
     * Formats stringRes with stringParam, then colors the inserted text, and also bolds it when
     * isBold is true. The span starts where %1$s sits in the raw format string, which matches the
     * inserted text's position when nothing before the placeholder changes length. For example,
     * the format "Use the %1$s" with "left eye" gives start 8 and end 16. The string resource must
     * contain %1$s.
     */
    private fun buildStyledText(stringRes: Int, stringParam: String, isBold: Boolean = false, spannableColor: Int = lightColor): SpannableStringBuilder {
        val updatedStringRes = getString(stringRes, stringParam)
        val styledText = SpannableStringBuilder(updatedStringRes)
        val formatString = getString(stringRes)
        val paramIndex = formatString.indexOf("%1\$s")
        val paramIndexEnd = paramIndex + stringParam.length
        val boldColorSpan = ForegroundColorSpan(spannableColor)
        styledText.setSpan(boldColorSpan, paramIndex, paramIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            styledText.setSpan(boldStyleSpan, paramIndex, paramIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return styledText
    }

    /**
     * Implemented by the parent fragment. onSwitchNowClicked is reachable only through the link
     * set up in updateScreen.
     */
    interface DravaNiaOrientationGuideFragmentInteractor {
        fun onNextClicked()
        fun onSwitchNowClicked()
    }

    private lateinit var interactor: DravaNiaOrientationGuideFragmentInteractor

    /**
     * Captures the parent fragment before any view exists and throws if it lacks the interface, so
     * the click handlers can use interactor without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment is DravaNiaOrientationGuideFragmentInteractor) {
            interactor = this.parentFragment as DravaNiaOrientationGuideFragmentInteractor
        } else {
            throw RuntimeException("Parent fragment does not implement DravaNiaOrientationGuideFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every view field is assigned from the binding here. Calls to updateScreen made before
        // this point are absorbed by its initialization checks.
        binding = OrientationGuideBinding.inflate(inflater, container, false)
        backgroundImage = binding.backgroundImage
        titleText = binding.titleText
        displayLottie = binding.orientationAnimation
        displayImage = binding.orientationImage
        displayOrientationText = binding.orientationText
        switchNowButton = binding.switchNowText
        watchInstructionsText = binding.watchText
        nextButton = binding.nextButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips Glide's memory cache, so the background is loaded again on each view creation.
        Glide
            .with(this.getInitializedContext())
            .load(DrawableIds.bg_ows_orientation_guide)
            .skipMemoryCache(true)
            .into(backgroundImage)

        nextButton.setOnClickListener {
            notifyNextClicked()
        }
    }

    private fun notifyNextClicked() {
        interactor.onNextClicked()
    }

    companion object {
        /**
         * Tag for the AppLogger message written when updateScreen hits an uninitialized view.
         */
        private val TAG = DravaNiaOrientationGuideFragment::class.java.simpleName

        fun newInstance(): Fragment {
            return DravaNiaOrientationGuideFragment()
        }
    }
}
