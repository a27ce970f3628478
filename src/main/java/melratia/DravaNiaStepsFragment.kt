/*
 * Lets the user pick a breathing side. Tapping any of three text views sends a fixed key,
 * leftSide, rightSide or bilateral, to the parent fragment through onSideSelected. The parent is
 * captured in onAttach and must implement DravaNiaStepsFragmentInteractor, otherwise attaching
 * throws.
 */
package melratia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.ui.binding.BreathingPrefBinding

class DravaNiaStepsFragment : ProfileEditFragmentDefaults() {

    private lateinit var binding: BreathingPrefBinding

    interface DravaNiaStepsFragmentInteractor {
        /**
         * pref is always one of the three keys sent by the notify methods, which are the same
         * values DravaNiaOrientationGuideFragment.setBreathingPref recognizes.
         */
        fun onSideSelected(pref: String)
    }

    private lateinit var interactor: DravaNiaStepsFragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment is DravaNiaStepsFragmentInteractor) {
            interactor = this.parentFragment as DravaNiaStepsFragmentInteractor
        } else {
            throw RuntimeException("Parent fragment does not implement DravaNiaBreathingPrefFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BreathingPrefBinding.inflate(inflater, container, false)
        // The listeners read interactor only on tap, and onAttach has set it by then.
        binding.leftSideText.setOnClickListener { this.notifyLeftSide() }
        binding.rightSideText.setOnClickListener { this.notifyRightSide() }
        binding.bilateralText.setOnClickListener { this.notifyBilateral() }

        return binding.getRoot()
    }

    private fun notifyLeftSide() {
        this.interactor.onSideSelected("leftSide")
    }

    private fun notifyRightSide() {
        this.interactor.onSideSelected("rightSide")
    }

    private fun notifyBilateral() {
        this.interactor.onSideSelected("bilateral")
    }

    companion object {
        private val TAG = DravaNiaStepsFragment::class.java.simpleName

        fun newInstance(): Fragment {
            return DravaNiaStepsFragment()
        }
    }
}
