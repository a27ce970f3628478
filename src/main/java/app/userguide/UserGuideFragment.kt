/*
 * Shows a scrollable list of user guide cells and routes taps on them either to the host activity
 * or to an external page. The host activity must implement UserGuideInteractor, which is captured
 * in onAttach and then used for toolbar setup, back navigation and cell selections. The adapter
 * calls back into this fragment through UserGuideListener. onCreateView inflates the binding and
 * keeps its RecyclerView, and onViewCreated then fills it with the cells from
 * UserGuideCells.buildCells().
 */
package app.userguide

import app.adapter.UserGuideAdapter as DoubleRef
import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import app.base.CarouselActionListener
import app.base.ProfileEditFragmentDefaults
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.UserGuideCells
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import app.ui.binding.GenericRecyclerViewBinding
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import kotlin.math.roundToInt

class UserGuideFragment : ProfileEditFragmentDefaults(), BaseFragment.BackPressListener,
        DoubleRef.UserGuideListener, CarouselActionListener {
    private lateinit var interactor: UserGuideInteractor

    private lateinit var binding: GenericRecyclerViewBinding
    private lateinit var userGuideRecyclerView: RecyclerView

    lateinit var recyclerAdapter: DoubleRef

    lateinit var userGuideList: ArrayList<UserGuideCells.UserGuideCellItem>

    /**
     * The interactor is captured here, before onCreate registers the menu provider that uses it. A
     * host that does not implement UserGuideInteractor fails at once with a RuntimeException
     * instead of failing later on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserGuideInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement UserGuideInteractorListener")
        }
    }

    /**
     * Two cell ids get special handling: the Polar purchase cell opens an external page, and the
     * first open-water cell has its own interactor callback. Every other id is forwarded unchanged
     * to onUserGuideCellSelected.
     */
    override fun onCellSelected(userGuideCellId: Int) {
        when (userGuideCellId) {
            ViewIds.userGuide_cell_polar_buy -> {
                openUriWithCallback(Uri.parse("https://www.vendor.example/polar"))
            }

            ViewIds.userGuide_cell_openWater1 -> {
                interactor.onOpenWaterGuideSelected()
            }

            else -> {
                interactor.onUserGuideCellSelected(userGuideCellId)
            }
        }
    }

    override fun onReplacementPartsRequested() {
        openUriWithCallback(Uri.parse("https://support.vendor.example/hc/en-us/articles/360022716854"))
    }

    override fun onSupportSiteRequested() {
        openUriWithCallback(Uri.parse("https://support.vendor.example"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment's lifecycle at RESUMED, so the toolbar and
        // navigation setup in onPrepareMenu only takes effect while this screen is resumed, and
        // the provider is removed again when the fragment's lifecycle falls below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                with(interactor) {
                    hideKeyboard()
                    setNavigationVisible(true)
                    setToolBarTitle(StringResourceIds.toolbar_title_goggles_support)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setBackClickListener { goBack() }
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing the menu drops any items contributed by other providers, so this screen
                // shows no menu items.
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = false
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        userGuideRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userGuideRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(initializedContext)
        userGuideRecyclerView.layoutManager = layoutManager
        userGuideList = UserGuideCells.buildCells()
        recyclerAdapter = DoubleRef(this, userGuideList)
        userGuideRecyclerView.adapter = recyclerAdapter
        // Bottom padding combined with clipToPadding = false lets the last cell scroll clear of
        // the bottom gap while the cells are still drawn inside the padded area.
        userGuideRecyclerView.clipToPadding = false
        userGuideRecyclerView.setPadding(0, 0, 0, resources.getDimension(DimenIds.formLayoutHorizontalMarginV2).roundToInt())
    }

    companion object {
        val TAG = UserGuideFragment::class.java.simpleName
        fun newInstance(): Fragment = UserGuideFragment()
    }

    /**
     * Returns true unconditionally, for every back press.
     */
    override fun consumeBackPress() = true

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // This callback can arrive when no view exists yet. Touching the lateinit RecyclerView
        // then would throw, so the margin is only applied once onCreateView has run.
        if (::userGuideRecyclerView.isInitialized) {
            MarginUtils.setBottomMargin(userGuideRecyclerView, indicatorHeight)
        }
    }

    interface UserGuideInteractor : DashboardNavigator {
        fun onOpenWaterGuideSelected()
        fun onUserGuideCellSelected(userGuideId: Int)
    }
}
