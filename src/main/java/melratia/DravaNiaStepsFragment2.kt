package melratia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ProfileEditFragmentDefaults
import app.ui.binding.SimulationStepsBinding

/**
 * The steps of the simulated swim; its button tells the parent that the steps are done.
 */
class DravaNiaStepsFragment2 : ProfileEditFragmentDefaults() {

    private lateinit var binding: SimulationStepsBinding

    interface DravaNiaStepsFragment2Interactor {
        fun onSimulationStepsFinished()
    }

    private lateinit var interactor: DravaNiaStepsFragment2Interactor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // As on the other simulation pages, the host is the parent fragment.
        if (parentFragment is DravaNiaStepsFragment2Interactor) {
            interactor = this.parentFragment as DravaNiaStepsFragment2Interactor
        } else {
            throw RuntimeException("Parent fragment does not implement DravaNiaStepsFragment2Interactor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SimulationStepsBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { interactor.onSimulationStepsFinished() }
        return binding.root
    }

    companion object {
        fun newInstance(): Fragment {
            return DravaNiaStepsFragment2()
        }
    }
}
