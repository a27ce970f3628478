/*
 * Fragment that shows the brand and model of one paired accessory and offers to unlink it. The
 * accessory arrives as a Parcelable in the fragment arguments written by newInstance. The host
 * activity must implement TalreVexManagementFragmentInteractor, which sets up the toolbar and
 * receives the unlink result. Choosing the options menu item opens a dialog whose single option
 * shows progress and asks the presenter to unlink. The presenter then calls onUnlinkResult, which
 * either reports the result and navigates back or pops the back stack.
 */
package app.talrevex

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.TalreVexManagementBinding
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.TalreVexHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class TalreVexManagementFragment :
    BaseFragment(),
    TalreVexManagementView {
    /**
     * Created in createPresenter and also returned as the lifecycle helper, so the base class
     * drives it.
     */
    private lateinit var talreVexManagementPresenter: TalreVexManagementPresenterContract
    private lateinit var talreVexManagementFragmentInteractor: TalreVexManagementFragmentInteractor
    private lateinit var binding: TalreVexManagementBinding
    /**
     * Stays null when the arguments hold no accessory; every later use falls back to empty text or
     * an empty id.
     */
    private var userAccessory: UserAccessory? = null
    private lateinit var brandInfoView: ConstraintLayout
    private lateinit var modelInfoView: ConstraintLayout
    /**
     * Kept so a previous dialog can be dismissed before a new one opens and so nothing is left
     * showing in onDestroy.
     */
    private var optionsDialog: AlertDialog? = null

    override fun createPresenter() {
        talreVexManagementPresenter = TalreVexManagementPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return talreVexManagementPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, so every later use of the lateinit interactor field can rely on it
        // being set.
        if (context !is TalreVexManagementFragmentInteractor) {
            throw RuntimeException("Activity does not implement TalreVexManagementFragmentInteractor")
        } else {
            talreVexManagementFragmentInteractor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against RESUMED, so the menu is present only while this fragment is resumed
        // and is removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops any items already in the activity menu, so only this
                // fragment's menu shows.
                menu.clear()
                menuInflater.inflate(MenuIds.goggles_swim_spa_management_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                talreVexManagementFragmentInteractor.setToolBarTitle(StringResourceIds.talreVex_title)
                talreVexManagementFragmentInteractor.setRefreshing(false)
                talreVexManagementFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                talreVexManagementFragmentInteractor.setNavigationClickListener { goBack() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = menuItem.itemId.run {
                when (this) {
                    ViewIds.menu_talreVexManagement_option -> {
                        // Dismissing any dialog already open keeps repeated taps from stacking
                        // dialogs.
                        optionsDialog?.dismiss()
                        val listener = View.OnClickListener {
                            optionsDialog?.dismiss()
                            showProgressDialog()
                            // With no accessory, an empty id is passed through unchanged.
                            talreVexManagementPresenter.unlinkTalreVex(userAccessory?.id ?: "")
                        }
                        optionsDialog = createVerticalOptionsDialog(
                            StringResourceIds.text_goggles_settings_more_options,
                            listOf(
                                FormVerticalOption(
                                    StringResourceIds.talreVex_management_unlinkDialogText,
                                    listener
                                )
                            )
                        )
                        // Returning true consumes the selection; other item ids return false so
                        // other providers can handle them.
                        true
                    }

                    else -> false
                }
            }
        }, this, Lifecycle.State.RESUMED)

        // The typed getParcelable overload is used from API 33 on; older releases use the untyped
        // form, whose result is inferred as UserAccessory.
        userAccessory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(PAIRED_SWIM_SPA_INFO, UserAccessory::class.java)
        } else {
            arguments?.getParcelable(PAIRED_SWIM_SPA_INFO)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = TalreVexManagementBinding.inflate(inflater, container, false)
        brandInfoView = binding.brandInfo.root
        modelInfoView = binding.modelInfo.root
        return binding.root
    }

    override fun onDestroy() {
        optionsDialog?.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both info blocks inflate the same layout with the same child ids, so each lookup is
        // scoped to its own root view.
        brandInfoView.apply {
            findViewById<TextView>(ViewIds.text_accessoryInfo_title).text =
                AppResources.getString(StringResourceIds.talreVex_brand)

            findViewById<TextView>(ViewIds.text_accessoryInfo_content).text =
                TalreVexHelper.getBrandName(userAccessory?.manufacturer ?: "")
        }

        modelInfoView.apply {
            findViewById<TextView>(ViewIds.text_accessoryInfo_title).text =
                AppResources.getString(StringResourceIds.talreVex_model)

            // The model text is the helper's model name, one space, then the formatted
            // speed-variation string; a null accessory gives empty text.
            findViewById<TextView>(ViewIds.text_accessoryInfo_content).text =
                userAccessory?.run {
                    "${TalreVexHelper.getModelName(model)} ${
                        AppResources.getFormattedString(StringResourceIds.talreVex_speedVariation, variation)
                    }"
                } ?: ""
        }
    }

    /**
     * Interactor state is cleared before either branch. On success the host receives result code 2
     * with no accessory and the fragment goes back; on failure only the back stack is popped if
     * needed.
     */
    override fun onUnlinkResult(isSuccessful: Boolean) {
        clearInteractorState()
        if (isSuccessful) {
            talreVexManagementFragmentInteractor.onResult(2, null)
            goBack()
        } else {
            popBackStackIfNeeded(false)
        }
    }

    interface TalreVexManagementFragmentInteractor : DashboardNavigator {
        fun onResult(resultCode: Int, accessory: UserAccessory?)
    }

    companion object Factory {
        private const val PAIRED_SWIM_SPA_INFO = "pairedTalreVexInfo"
        private val TAG = TalreVexManagementFragment::class.java.simpleName
        /**
         * The accessory is stored in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(pairedTalreVexInfo: UserAccessory): Fragment =
            TalreVexManagementFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PAIRED_SWIM_SPA_INFO, pairedTalreVexInfo)
                }
            }

        fun getTag() = TAG
    }
}
