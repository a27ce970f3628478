/*
 * Shows the swimmer's accessories as a list and sends each tap to the host activity. The host must
 * implement AccessoriesFragmentInteractor, and onAttach checks this before anything else uses the
 * interactor. onViewCreated loads the list from AccessoriesRepository, and onHiddenChanged loads
 * it again when the fragment is shown. Each successful load replaces accessories and builds a new
 * adapter. onAccessorySelected then maps tapped rows back into that same list. binding is set in
 * onCreateView, so loading must not start before the view exists.
 */
package accessories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AccessoriesAdapter
import app.base.BaseFragment
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.GogglesAccessoriesBinding
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The goggles' accessories list (heart-rate sensor, GPS watch, swim spa); AnalyticsTracker reports its views as
 * "goggles_accessories". The swimmer's accessories come from the server: a linked one shows an arrow, the others a plus.
 */
class AccessoriesFragment : BaseFragment(), AccessoriesAdapter.OnAccessoryClickListener {

    /**
     * The host's navigation calls. onAccessorySelected picks one per tapped row, and the menu
     * provider uses the DashboardNavigator part to set up the toolbar.
     */
    interface AccessoriesFragmentInteractor : DashboardNavigator {
        fun openHeartRateAccessory()
        fun openWatchSetup()
        fun openWatchManagement(watch: UserAccessory)
        fun openTalreVexManagement(talreVex: UserAccessory)
    }

    companion object {
        val TAG: String = AccessoriesFragment::class.java.simpleName

        fun newInstance() = AccessoriesFragment()
    }

    private lateinit var interactor: AccessoriesFragmentInteractor
    private lateinit var binding: GogglesAccessoriesBinding
    /**
     * The result of the last successful load. It is empty until then, so tapping the watch row
     * before loading finishes opens watch setup.
     */
    private var accessories: List<UserAccessory> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interactor fails here at attach time, before the
        // later calls that need it.
        if (context !is AccessoriesFragmentInteractor) throw RuntimeException("Activity does not implement AccessoriesFragmentInteractor")
        interactor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment at RESUMED, so the toolbar is set only while the
        // fragment is resumed. onCreateMenu clears any items, and onMenuItemSelected handles none.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menu.clear()
            override fun onMenuItemSelected(menuItem: MenuItem) = false
            override fun onPrepareMenu(menu: Menu) {
                interactor.setToolBarTitle(StringResourceIds.text_goggles_accessoriesTitle)
                interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                interactor.setNavigationClickListener { goBack() }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GogglesAccessoriesBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAccessories()
    }

    // Shown again when the screen over it closes (a watch linked, an accessory removed): the list is read again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadAccessories()
    }

    private fun loadAccessories() {
        // The progress bar stays visible until onSuccess or onError hides it.
        binding.progressBar.visibility = View.VISIBLE
        // The request runs on the io scheduler, and the result comes back on the main thread,
        // because showAccessories and onError touch views.
        AccessoriesRepository.getAccessories(CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<UserAccessory>>() {
                override fun onSuccess(result: List<UserAccessory>) = showAccessories(result)
                override fun onError(e: Throwable) {
                    // The view may already be destroyed when the result arrives. Returning early
                    // keeps binding's stale views untouched.
                    if (view == null) return
                    binding.progressBar.visibility = View.GONE
                    showError(e)
                }
            })
    }

    /** Heart rate and the watch always; each linked swim spa after them. */
    private fun showAccessories(result: List<UserAccessory>) {
        // Skips the result if the view has gone, so accessories then keeps the previous list.
        if (view == null) return
        accessories = result
        binding.progressBar.visibility = View.GONE
        // The heart-rate row is never marked linked. The watch row is marked linked when any
        // accessory is a Garmin watch.
        val items = mutableListOf(
            AccessoriesAdapter.AccessoryItem(0, DrawableIds.ic_heart_rate, getString(StringResourceIds.text_jalvoNo_oh1_sense), false, View.NO_ID),
            AccessoriesAdapter.AccessoryItem(1, DrawableIds.ic_garmin_watch, getString(StringResourceIds.watch_garmin_title), result.any { it.isGarminWatch }, View.NO_ID)
        )
        // Each swim spa item's number is 2 plus its index in the full result. For result [watch,
        // spa, spa], the spas get 3 and 4, and 3 − 2 = 1 indexes the first spa in accessories.
        result.forEachIndexed { index, accessory ->
            if (accessory.isTalreVex) items += AccessoriesAdapter.AccessoryItem(2 + index, DrawableIds.ic_swim_spa, getString(StringResourceIds.talreVex_title), true, View.NO_ID)
        }
        // A new adapter is made on every load, with this fragment as its click listener.
        binding.recyclerView.adapter = AccessoriesAdapter(this, items)
    }

    override fun onAccessorySelected(position: Int) {
        when (position) {
            0 -> interactor.openHeartRateAccessory()
            // Opens management for the first linked watch, and watch setup when none is in the
            // last loaded list.
            1 -> accessories.firstOrNull { it.isGarminWatch }?.let { interactor.openWatchManagement(it) } ?: interactor.openWatchSetup()
            else -> interactor.openTalreVexManagement(accessories[position - 2])
        }
    }
}
