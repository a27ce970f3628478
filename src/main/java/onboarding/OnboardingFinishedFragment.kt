/*
 * Shows the final onboarding screen and hands control back to the hosting activity when its button
 * is pressed. The host must implement OnboardingFinishedFragmentInteractor, which is checked in
 * onAttach; that runs before onCreateView, so the click listener can rely on the interactor. A
 * click clears the stored onboarding flag, asks the host to open the dashboard with HAS_GOGGLES,
 * then logs the button tap; every onStart logs a screen view.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.ui.binding.OnboardingFinishedBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView

class OnboardingFinishedFragment : ProfileEditFragmentDefaults() {
    companion object {
        val TAG: String = OnboardingFinishedFragment::class.java.simpleName

        fun newInstance(): Fragment = OnboardingFinishedFragment()
    }

    // Implemented by the hosting activity to continue with device pairing.
    interface OnboardingFinishedFragmentInteractor : PairingDeviceView

    /**
     * Assigned only in onAttach; a host lacking the interface throws there instead of failing
     * later on click.
     */
    private lateinit var fragmentInteractor: OnboardingFinishedFragmentInteractor
    private lateinit var binding: OnboardingFinishedBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFinishedFragmentInteractor)
            fragmentInteractor = context
        else
            throw RuntimeException("$context must implement OnboardingFinishedFragmentInteractor")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves adding the root view to the container to the fragment manager.
        binding = OnboardingFinishedBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { view ->
            UserPreferences.getInstance().putBoolean("userNeedOnboarding", false)
            fragmentInteractor.navigateToDashboardActivity(GogglesState.HAS_GOGGLES, false)
            // Logs the button's current label text, so a changed label changes the logged value.
            AnalyticsTracker.trackPrimaryCtaClicked(true, "onboarding_complete", binding.button.text.toString())
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs another view.
        AnalyticsTracker.trackOnboardingScreenView(true, "onboarding_complete")
    }
}
