package swimhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.ui.binding.SwimHistoryBinding

/**
 * The personal swim history screen ("personal_swim_history"), on the fragment_swim_history layout.
 * Its dismiss button goes back.
 */
class SwimHistoryFragment : BaseFragment() {

    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwimHistoryBinding.inflate(inflater, container, false)
        binding.dismissButton.setOnClickListener { goBack() }
        return binding.root
    }

    companion object {
        val TAG: String = SwimHistoryFragment::class.java.simpleName

        fun newInstance(): Fragment = SwimHistoryFragment()
    }
}
