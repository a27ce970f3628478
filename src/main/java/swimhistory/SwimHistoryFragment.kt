package swimhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.SwimHistoryBinding

/**
 * The personal swim history screen ("personal_swim_history"), on the fragment_swim_history layout.
 */
class SwimHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwimHistoryBinding.inflate(inflater, container, false)
        binding.dismissButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        return binding.root
    }

    companion object {
        val TAG: String = SwimHistoryFragment::class.java.simpleName

        fun newInstance(): Fragment = SwimHistoryFragment()
    }
}
