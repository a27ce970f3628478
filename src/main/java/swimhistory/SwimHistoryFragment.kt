package swimhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.Presenter
import app.ui.binding.SwimHistoryBinding

/**
 * The personal swim history screen, opened from the "personal_swim_history" notification. Its
 * dismiss button goes back.
 */
class SwimHistoryFragment : BaseFragment() {

    companion object {
        val TAG: String = SwimHistoryFragment::class.java.simpleName
    }

    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = SwimHistoryBinding.inflate(inflater, container, false)
        binding.dismissButton.setOnClickListener { goBack() }
        return binding.root
    }
}
