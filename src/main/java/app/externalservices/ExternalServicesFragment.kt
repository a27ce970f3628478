/*
 * Shows the list of external services, opens the connect flow for an unconnected item and a
 * confirm-to-disconnect dialog for a connected one. The host activity must implement
 * ExternalServicesInteractor; it supplies toolbar and navigation calls and starts the connect flow
 * for every service except Facebook. The injected presenter answers whether a position is
 * connected, reloads connection status on resume and when the fragment is shown again, and
 * performs each disconnect. The adapter is built once from the fitness and social string arrays,
 * and clicks reach this fragment through ExternalServicesAdapter.ExternalServicesInteractor.
 */
package app.externalservices

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FeatureIds
import app.resources.StringResourceIds
import app.ui.binding.GenericRecyclerViewBinding
import dagger.android.support.AndroidSupportInjection
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import externalservices.ExternalServicesAdapter
import javax.inject.Inject
import com.facebook.login.LoginManager

class ExternalServicesFragment : BaseFragment(), ExternalServicesView, ExternalServicesAdapter.ExternalServicesInteractor {

    /**
     * Fragment's own reference to the list adapter; null until setUpRecyclerView runs, which
     * refresh uses to build the list on demand.
     */
    private var adapter: ExternalServicesAdapter? = null
    /**
     * The host activity, set in onAttach; all toolbar, error and service-selection calls go
     * through it.
     */
    private lateinit var externalServicesFragmentInteractor: ExternalServicesInteractor
    private lateinit var binding: GenericRecyclerViewBinding
    private lateinit var externalServicesRecyclerView: RecyclerView

    interface ExternalServicesInteractor : DashboardNavigator {
        /**
         *  Callback triggered when a service list item is selected
         *
         * @param position - index position of the item clicked in the list
         */
        fun onServiceSelected(position: Int)
    }

    /**
     * Injected in onAttach, so it must not be used before that call.
     */
    @Inject
    lateinit var externalServicesPresenter: ExternalServicesContract

    /*************************
     * LIFECYCLE                            *
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter is ready for anything the base
        // class does while attaching.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Fails fast with a RuntimeException if the host does not implement the interface, because
        // every later toolbar and navigation call needs it.
        if (context is ExternalServicesInteractor) {
            externalServicesFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement ExternalServicesFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // call the menuHost for this lifecycle to configure toolbar
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            // The provider is tied to this fragment's lifecycle at RESUMED, so the toolbar is
            // rebuilt each time the menu is prepared while this screen is resumed.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setUpToolbar()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        externalServicesRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        // The adapter already exists here, so refresh only tells it to redraw.
        refresh()
        // The apply block ignores its receiver; it only registers the callback once init has run,
        // and a ManagerException is printed, not rethrown.
        FacebookAuthManager.init().apply {
            // register Facebook Callback
            try {
                FacebookAuthManager.requireInstance().registerCallback()
            } catch (e: ManagerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Connection states are reloaded on every resume so the list reflects connects or
        // disconnects made elsewhere.
        externalServicesPresenter.loadConnectionStatus()
    }

    // Shown again when the screen over it closes (a service's screen after its return link): the connections are read again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) externalServicesPresenter.loadConnectionStatus()
    }

    companion object {
        private val TAG = ExternalServicesFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
        /** Initializes and passes arguments to a new instance of this Fragment.  */
        fun newInstance(): Fragment {
            val fragment: Fragment = ExternalServicesFragment()
            // An empty Bundle is attached; the fragment reads no arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Gives the base class the presenter as its lifecycle helper.
     */
    override fun getLifecycleHelper(): Presenter {
        return externalServicesPresenter
    }

    override fun showAuthError(debugLogMessage: String?) {
        // Auth failures are passed to the host, which owns the handling.
        externalServicesFragmentInteractor.onAuthError(debugLogMessage)
    }

    override fun showError(shouldPopBack: Boolean) {
        // Whether an error leaves this screen is decided by the caller's flag.
        popBackStackIfNeeded(shouldPopBack)
    }

    private fun setUpRecyclerView() {
        // Copied to a mutable list so the last fitness entry can be dropped without touching the
        // resource array.
        val wearableServices = AppResources.getStringArrayById(FeatureIds.extServicesFitness).toMutableList()
        val socialServices = AppResources.getStringArrayById(FeatureIds.extServicesSocial)
        externalServicesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(getInitializedContext())
            setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
            val features = UserPreferences.getInstance().featureFlags
            // Null flags keep every entry; only a loaded flag set with wahoo false removes the
            // last entry, e.g. six fitness names become five.
            if (features != null && !features.wahoo) // remove Wahoo option from service list
                wearableServices.removeLast()
            // The fragment's field is assigned first; inside apply, a bare adapter refers to the
            // RecyclerView's property, hence the qualified names.
            this@ExternalServicesFragment.adapter = ExternalServicesAdapter(wearableServices, socialServices, this@ExternalServicesFragment)
            // Here this is the RecyclerView, so this line attaches the same adapter to the list.
            this.adapter = this@ExternalServicesFragment.adapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    private fun setUpToolbar() {
        // update the title
        externalServicesFragmentInteractor.setToolBarTitle(StringResourceIds.settings_device_external_services)
        externalServicesFragmentInteractor.setRefreshing(false)

        // show the back button
        externalServicesFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        // The toolbar's navigation button goes back to the previous screen.
        externalServicesFragmentInteractor.setNavigationClickListener {
            AppLogger.logVerbose(TAG, "Back to SettingsProfileFragment")
            goBack()
        }
    }

    override fun goBack() {
        super.goBack()
    }

    /**********************************
     * Service Connection w/ ExternalServicesAdapter    *
     */

    override fun refresh() {
        // Builds the list lazily if refresh is called before onViewCreated has set it up.
        if (adapter == null) setUpRecyclerView()
        adapter?.refresh()
    }

    /**
     *  Initiates a connection/communication with the service specified by its index position
     *
     * @param index index position of the service to be connected
     */
    fun connectService(index: Int) {
        // Passes the index unchanged to the presenter, which handles the connected service.
        externalServicesPresenter.onServiceConnected(index)
    }

    override fun onServiceClicked(position: Int) {
        // Connected items lead to a disconnect confirmation; unconnected items start a connect
        // flow.
        if (externalServicesPresenter.isServiceConnected(position)) {
            // Reads the full resource array, not the possibly trimmed list, so index 5 still
            // exists when the list shown has dropped its last entry.
            val availableFitnessServices = resources.getStringArray(FeatureIds.extServicesFitness)
            val toBeDisconnectedServiceName: String
            val callback: Runnable
            // this service is already present, ask the user if they want to disconnect
            when (position) {
                // Positions 1 to 6 map to fitness array indexes 0 to 5 (position minus one), and
                // position 7 maps to the first social entry.
                1 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[0]
                    callback = Runnable { externalServicesPresenter.disconnectStrava() }
                }

                2 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[1]
                    callback = Runnable { externalServicesPresenter.disconnectTrainingPeaks() }
                }

                3 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[2]
                    callback = Runnable { externalServicesPresenter.disconnectTriDot() }
                }

                4 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[3]
                    callback = Runnable { externalServicesPresenter.disconnectFinalSurge() }
                }

                5 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[4]
                    callback = Runnable { externalServicesPresenter.disconnectGarmin() }
                }

                6 -> {
                    toBeDisconnectedServiceName = availableFitnessServices[5]
                    callback = Runnable { externalServicesPresenter.disconnectWahoo() }
                }

                7 -> {
                    val availableSocialServices = resources.getStringArray(FeatureIds.extServicesSocial)
                    toBeDisconnectedServiceName = availableSocialServices[0]
                    callback = Runnable { externalServicesPresenter.disconnectFacebook() }
                }

                else -> {
                    // Any other position is logged and returns before a dialog is built.
                    AppLogger.logDebug(TAG, "Invalid/Unimplemented external service index")
                    return
                }
            }

            // Bold the name of the service to be disconnected
            val disconnectDialogMessage = SpannableString(getString(StringResourceIds.externalServices_disconnect_dialogMessage, toBeDisconnectedServiceName))
            // indexOf finds the first occurrence of the name in the formatted message, so only
            // that occurrence is bolded.
            val boldStart = disconnectDialogMessage.indexOf(toBeDisconnectedServiceName)
            disconnectDialogMessage.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + toBeDisconnectedServiceName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the positive button runs the chosen disconnect action; cancel has no listener
            // and just closes the dialog.
            showConfirmationDialog(getString(StringResourceIds.externalServices_disconnect_dialogTitle), disconnectDialogMessage, getString(StringResourceIds.externalServices_disconnect), getString(StringResourceIds.generic_cancel), DialogInterface.OnClickListener { _, _ -> callback.run() }, null, true)
        } else {
            // Facebook connects here through its SDK login rather than through the host.
            if (position == 7) {
                // Any existing Facebook session is logged out first so the login starts fresh; the
                // callback manager comes from the FacebookAuthManager set up in onViewCreated.
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    FacebookAuthManager.requireInstance().getCallbackManager(),
                    FacebookAuthManager.permissions
                )
            } else { // let the host handle the selected service
                // Every other unconnected service, including positions with no disconnect branch,
                // is handed to the host.
                externalServicesFragmentInteractor.onServiceSelected(position)
            }
        }
    }

    /**
     * The adapter asks through this method, so its connected state and the click logic both come
     * from the presenter.
     */
    override fun isConnected(position: Int): Boolean {
        return externalServicesPresenter.isServiceConnected(position)
    }

    /****************
     * LOADING SPINNER                                *
     */
    override fun showLoading() {
        // Shows the base fragment's loading dialog.
        showLoadingDialog()
    }

    override fun hideLoading() {
    }
}
