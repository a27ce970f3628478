/*
 * Hosts PremiumActivationScreen in a ComposeView and blocks back presses while it is shown. When
 * the screen invokes the lambda passed to it, the fragment waits through UiHandler.postDelayed
 * with a delay of 2000. It then stops blocking back and reports "gogglesActivated" to the host
 * activity.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import ui.UiHandler

/**
 * A Fragment that hosts the PremiumActivationScreen.
 */
class PremiumActivationFragment : ProfileEditFragmentDefaults() {

    private lateinit var fragmentInteractor: PremiumActivationInteractor
    private lateinit var composeView: ComposeView
    private val backCallback = PremiumBackCallback()

    interface PremiumActivationInteractor {
        fun onLoadingComplete(reason: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement PremiumActivationInteractor fail here with a
        // RuntimeException on attach.
        if (context is PremiumActivationInteractor) {
            fragmentInteractor = context
        } else {
            throw RuntimeException("$context must implement PremiumActivationFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to the view lifecycle, so back presses are let through again once the view is
        // destroyed or the handler in onViewCreated disables it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The view is created bare here, and its content is set in onViewCreated once the fragment
        // has its view.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            PremiumActivationScreen({
                UiHandler().postDelayed({
                    // The back block is lifted before the host is told loading is complete, so
                    // back presses already work when the host reacts.
                    backCallback.isEnabled = false
                    fragmentInteractor.onLoadingComplete("gogglesActivated")
                }, 2000)
            })
        }
    }

    private class PremiumBackCallback() : OnBackPressedCallback(true) {
        /**
         * The handler is empty, so while enabled each back press is consumed and has no effect.
         */
        override fun handleOnBackPressed() {}
    }

    companion object {
        val TAG = PremiumActivationFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            return PremiumActivationFragment()
        }
    }
}
