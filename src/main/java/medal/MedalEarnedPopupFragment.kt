/*
 * Shows a plan-completed popup: a medal image and a message built from the medal and plan name,
 * over a looping background animation, with one button that opens the user's plan and one that
 * closes the popup. newInstance packs the three values into the arguments bundle, onCreate reads
 * them back under the same keys, onCreateView inflates the layout and wires the buttons, and
 * onViewCreated fills in the image and text. The host activity must implement the nested
 * interactor, which is checked on attach and used to open the plan.
 */
package medal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.resources.StringResourceIds
import app.ui.binding.MedalEarnedPopupBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * A view for medal images and the complete plan view
 */
class MedalEarnedPopupFragment : ProfileEditFragmentDefaults(), CarouselCallbacks {
    private lateinit var medalEarnedPopupFragmentInteractor: MedalEarnedPopupFragmentInteractor

    private lateinit var binding: MedalEarnedPopupBinding

    private lateinit var medalBadge: ImageView

    lateinit var description: TextView

    private var planName: String = ""

    private var medalEarned: String = ""

    /**
     * Drawable resource id of the medal; stays -1 when the arguments lack it.
     */
    private var medalEarnedResId: Int = -1

    private fun onViewPlanClick(view: View) {
        openMyPlan()
    }

    private fun onCloseClick(view: View) {
        closePopup()
    }

    private fun closePopup() {
        goBack()
    }

    /**
     * The stored flag is cleared before navigating, so the plan-completed message is marked as not
     * to be shown again; the plan is opened by the fixed id "my_plan" with an empty title.
     */
    private fun openMyPlan() {
        UserPreferences.getInstance().putBoolean("shouldShowPlanCompletedMessage", false)
        medalEarnedPopupFragmentInteractor.openPlan("my_plan", "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interactor fails at once, so later calls
        // to openPlan never reach an uninitialized field.
        if (context !is MedalEarnedPopupFragmentInteractor) {
            throw RuntimeException("Activity does not implement MedalEarnedPopupFragmentInteractor")
        } else {
            medalEarnedPopupFragmentInteractor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance; with no arguments the fields keep
        // their defaults of empty strings and -1.
        arguments?.let {
            medalEarnedResId = it.getInt("medalEarnedResId", -1)
            medalEarned = it.getString("medalEarned","")
            planName = it.getString("planName","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MedalEarnedPopupBinding.inflate(inflater, container, false)

        medalBadge = binding.imageMedalEarnedPlanMedalBadge
        description = binding.textMedalEarnedPlanDescription

        binding.backgroundAnimation.apply {
            // Loop the animation indefinitely
            repeatCount = -1

            playAnimation()
        }

        binding.positiveButton.setOnClickListener { onViewPlanClick(it) }
        binding.negativeButton.setOnClickListener { onCloseClick(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, which assigned medalBadge and description; both are lateinit
        // and would throw if read before that.
        medalBadge.setImageResource(medalEarnedResId)

        // The string resource receives the medal name first and the plan name second.
        description.text = AppResources.getFormattedString(
                StringResourceIds.completedPlan_popup_text_planCompleted, medalEarned, planName
        )
    }

    interface MedalEarnedPopupFragmentInteractor : DashboardNavigator {
        fun openPlan(planIdData: String?, titleData: String)
    }

    companion object {
        private val TAG = MedalEarnedPopupFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(medalEarned: String, medalEarnedResId: Int, planName: String): Fragment {
            val medalFragment = MedalEarnedPopupFragment()
            val args = Bundle().apply {
                putString( "medalEarned", medalEarned )
                putInt( "medalEarnedResId", medalEarnedResId )
                putString( "planName", planName )
            }

            medalFragment.arguments = args
            return medalFragment
        }
    }
}
