package obmenix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.base.ProfileEditFragmentDefaults
import app.connections.HomeViewModel
import app.ui.binding.ObmeNixFoundBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView

class ObmeNixFoundFragment : ProfileEditFragmentDefaults(), BaseFragment.BackPressListener {
    private lateinit var binding : ObmeNixFoundBinding
    private var fromOnboarding : Boolean = false
    private val viewModel: HomeViewModel by activityViewModels()

    interface Listener : PairingDeviceView {
        fun onSetUpNow()
    }

    lateinit var obmeNixFoundInteractorListener : Listener

    /**
     * When the customer help button is clicked, open the web browser for the user and send analytics tracking
     */
    private fun onHelpClick(view : View?) {
        val webPage = Uri.parse("https://support.example/hc/en-us/articles/360023077533")
        openUriInBrowser(webPage)

        // Reads binding text, so this is only valid after onCreateView has assigned binding.
        AnalyticsTracker.trackLinkClick(viewModel.tutorialContent2.value?.isValid() ?: false, "no_goggles_found", binding.textPairObmeNixCustomerSupport.text.toString())
    }

    /**
     * When the close button is clicked, call the interactor listener's showPairingError method
     */
    private fun onCloseClick(view: View?) {
        obmeNixFoundInteractorListener.showPairingError()
    }

    /**
     * When the continue button is clicked, call the interactor listener's onSetUpNow method and send analytics tracking
     */
    private fun onContinueClick(view: View?) {
        obmeNixFoundInteractorListener.onSetUpNow()

        AnalyticsTracker.trackButtonClickOnboarding(viewModel.tutorialContent2.value?.isValid() ?: false, "no_goggles_found", binding.bttnPairObmeNix.text.toString())
    }

    /**
     * Handles the fragment's behavior when the back button is pressed.
     *
     * @return Returns true. This tells the activity's back stack handler that we handled the button press,
     *         so the activity doesn't have to worry about it.
     */
    override fun consumeBackPress(): Boolean {
        // The listener is lateinit, so a back press before onAttach would otherwise throw; either
        // way the press is always consumed.
        if (this::obmeNixFoundInteractorListener.isInitialized) {
            obmeNixFoundInteractorListener.onSetUpNow()
        }
        return true
    }

//regionFragment Lifecycle

    /**
     * Sets the obmeNixFoundInteractorListener member variable to the context the fragment is attached to.
     *
     * @param context the context of the fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement Listener, or attaching fails with a RuntimeException.
        if (context is Listener)
            obmeNixFoundInteractorListener = context
        else
            throw RuntimeException("Fragment does not implement ObmeNixFoundFragmentInteractor")
    }

    /**
     * Sets the fromOnboarding member variable based on if the fragment is being launched from onboarding or not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no arguments and defaults to not coming from
        // onboarding.
        fromOnboarding = arguments?.getBoolean("isFromOnboarding") ?: false
    }

    /**
     *  Sets up the onClickListeners and hides the close button if the fragment is being launched from onboarding
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ObmeNixFoundBinding.inflate(inflater,container,false)
        binding.apply {
            // During onboarding the close button is hidden, leaving Continue or Back as the only
            // ways out.
            imagePairObmeNixSkip.visibility = if (fromOnboarding) View.GONE else View.VISIBLE
            imagePairObmeNixSkip.setOnClickListener { onCloseClick(it) }
            bttnPairObmeNix.setOnClickListener { onContinueClick(it) }
            textPairObmeNixCustomerSupport.setOnClickListener { onHelpClick(it) }
        }

        // A null tutorialContent2 value is tracked as invalid (false), as in the click handlers.
        AnalyticsTracker.trackOnboardingScreenView(viewModel.tutorialContent2.value?.isValid() ?: false, "no_goggles_found")
        return binding.root
    }
    // endregion


    companion object {
        val TAG : String  = ObmeNixFoundFragment::class.java.simpleName

        fun newInstance(fromOnboarding : Boolean) : Fragment {

            val fragment = ObmeNixFoundFragment()
            val args = Bundle()
            // The key must match the one read in onCreate, or fromOnboarding silently stays false.
            args.putBoolean("isFromOnboarding", fromOnboarding)

            fragment.arguments = args
            return fragment
        }
    }
}
