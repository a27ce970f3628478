/*
 * Shows a page of simulation steps inside a parent fragment and reports a button press to that
 * parent. onAttach resolves the parent as the callback target before any view exists, so the click
 * listener set in onCreateView always has a target; a parent that does not implement the callback
 * interface fails at attach time.
 */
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
class DravaNiaSimulationStepsFragment : ProfileEditFragmentDefaults() {

    private lateinit var binding: SimulationStepsBinding

    interface DravaNiaSimulationStepsFragmentInteractor {
        fun onSimulationStepsFinished()
    }

    private lateinit var interactor: DravaNiaSimulationStepsFragmentInteractor

    /**
     * A null parent fails the is check too, so a page hosted directly by an activity also throws
     * here, before the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // As on the other simulation pages, the host is the parent fragment.
        if (parentFragment is DravaNiaSimulationStepsFragmentInteractor) {
            interactor = this.parentFragment as DravaNiaSimulationStepsFragmentInteractor
        } else {
            throw RuntimeException("Parent fragment does not implement DravaNiaSimulationStepsFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SimulationStepsBinding.inflate(inflater, container, false)
        // Each press calls the parent again; the button stays enabled after the first press.
        binding.button.setOnClickListener { interactor.onSimulationStepsFinished() }
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so no bundle is set.
         */
        fun newInstance(): Fragment {
            return DravaNiaSimulationStepsFragment()
        }
    }
}
