/*
 * Shows a tutorial image with a checkbox and a continue button. Ticking the checkbox enables the
 * button and unticking it disables it. A click tells the host activity the tutorial is finished
 * and logs the click. A screen-view event is logged each time the fragment starts.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.ui.binding.FragmentInGogglesTutorialBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.GlideUtils

/**
 * In-goggle tutorial fragment UI wrapper.
 */
class InGoggleTutorialFragment : ProfileEditFragmentDefaults() {

    /** Interactor to communicate with parent activities. */
    private lateinit var fragmentInteractor: InGoggleTutorialInteractor

    /** Binding object for the fragment. */
    private lateinit var binding: FragmentInGogglesTutorialBinding

    /**
     * Interface for interactions with parent activity.
     */
    interface InGoggleTutorialInteractor {
        /** Called when the tutorial is finished. */
        fun onTutorialFinished()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement InGoggleTutorialInteractor fail here with a RuntimeException
        // on attach.
        if (context is InGoggleTutorialInteractor) {
            fragmentInteractor = context
        } else {
            throw RuntimeException("Activity must implement InGoggleTutorialFragmentInteractor")
        }
    }

    /**
     * Only the checked state is used; the continue button's enabled state simply follows the
     * checkbox.
     */
    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.continueButton.isEnabled = isChecked
    }

    /**
     * The host is notified first, then the click is logged under the navigation_tutorial screen
     * name.
     */
    private fun onTutorialDone(v: View) {
        fragmentInteractor.onTutorialFinished()
        AnalyticsTracker.logContinueClicked(true, "navigation_tutorial", binding.continueButton.toString())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInGogglesTutorialBinding.inflate(inflater, container, false)

        GlideUtils.getGlide(this)
            .load(DrawableIds.in_goggles_tutorial)
            .into(binding.image)

        // Until the checkbox first changes, the button keeps whatever enabled state the layout
        // gives it.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleChanged(buttonView, isChecked)
        }
        binding.continueButton.setOnClickListener { v ->
            onTutorialDone(v)
        }

        return binding.root
    }

    /**
     * Logged in onStart rather than onCreateView, so the event fires every time the fragment is
     * started again, not only when its view is built.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.logScreenViewed(true, "navigation_tutorial")
    }

    companion object {
        // MARK: Constants
        val TAG = InGoggleTutorialFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            return InGoggleTutorialFragment()
        }
    }
}
