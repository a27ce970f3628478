package app.formscore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.Presenter
import app.resources.LayoutIds
import app.ui.binding.FormScoreBinding

/**
 * The form score screen. While it is the dashboard's current fragment, BaseFragment tracks no
 * screen views.
 */
class FormScoreFragment : BaseFragment() {

    companion object {
        val TAG: String = FormScoreFragment::class.java.simpleName
    }

    override fun getLifecycleHelper(): Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
        FormScoreBinding.bind(inflater.inflate(LayoutIds.fragment_form_score, container, false)).root
}
