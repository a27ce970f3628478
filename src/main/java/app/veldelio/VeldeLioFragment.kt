/*
 * Shows one content page, named by an id passed in the fragment arguments, as a list of sections
 * in a RecyclerView. The fragment creates a VeldeLioPresenter, which fetches the page through
 * VeldeLioInteractor and calls back into showContent or showError. Those callbacks either hand the
 * sections to the SectionAdapter or make it show a placeholder. Clicks inside the list come back
 * through the SectionAdapter.Listener methods, are logged with AnalyticsTracker, and open the link
 * or video outside this screen. The host activity must implement VeldeLioFragmentInteractor, and
 * presenter must be set before onViewCreated runs.
 */
package app.veldelio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.resources.StringResourceIds
import app.ui.binding.FragmentVeldeLioBinding
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import sectionlist.SectionAdapter

class VeldeLioFragment : BaseFragment(), VeldeLioView, SectionAdapter.Listener {

    companion object Factory {

        private val TAG = VeldeLioFragment::class.java.simpleName

        /**
         * The id is stored under the key "contentPageId", and onCreate reads it back under the
         * same key, so the two strings must stay identical.
         */
        fun newInstance(
            contentPageId: String
        ): VeldeLioFragment {
            val fragment = VeldeLioFragment()
            val args = Bundle()
            args.putString("contentPageId", contentPageId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Host of [VeldeLioFragment]; the attaching context must implement it.
     */
    interface VeldeLioFragmentInteractor : DashboardNavigator

    // region initialized in onAttach() and initPresenter()
    lateinit var interactor: VeldeLioFragmentInteractor
    lateinit var presenter: VeldeLioPresenter
    // end region

    // region initialized in onCreate() and onViewCreated()
    private var adapter: SectionAdapter? = null
    /**
     * It stays empty if the arguments lack the key, and that empty id is still passed to
     * loadContent.
     */
    private var contentPageId = ""
    // end region

    // region initialized in onCreateView()
    lateinit var binding: FragmentVeldeLioBinding
    private lateinit var recyclerView: RecyclerView
    // end region

    // region life cycle
    override fun getLifecycleHelper(): Presenter =
        presenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a missing host fail at attach time, instead of later at the first
        // use of the lateinit interactor in onCreateView.
        if (context is VeldeLioFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Fragment does not implement VeldeLioFragmentInteractor")
        }
    }

    override fun initPresenter() {
        presenter = VeldeLioPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment's lifecycle at RESUMED, so its menu changes apply
        // only while the fragment is resumed.
        requireActivity().addMenuProvider(VeldeLioMenuProvider(), this, Lifecycle.State.RESUMED)
        contentPageId = arguments?.getString("contentPageId") ?: ""

        screenName = "activity_details"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVeldeLioBinding.inflate(inflater, container, false)
        val view = binding.root
        // The layout's root view is itself the RecyclerView, so view and recyclerView refer to the
        // same object.
        recyclerView = binding.root
        interactor.apply {
            setToolBarTitle(AppResources.getString(StringResourceIds.heartRateTip_title), false)
            setRefreshing(false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // starts empty; the sections are set in showContent()
        adapter = SectionAdapter(mutableListOf(), this)

        // connect adapter to recycler view
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(initializedContext)

        // load the education content
        presenter.loadContent(contentPageId)
    }
    // end region

    override fun showContent(content: Content) {
        post {
            // The adapter is null before onViewCreated, and in that case the sections are dropped
            // without error.
            adapter?.setSections(content.sections)
            AnalyticsTracker.trackGeneralEvent(
                "events_swim_overswim",
                screenName ?: "",
                "tile_view",
                "HR Tip Detail tile"
            )
        }
    }

    override fun showError() {
        post { adapter?.showPlaceholder() }
    }

    override fun onUrlClick(url: String) {
        AnalyticsTracker.trackGeneralEvent(
            "events_swim_overswim",
            screenName ?: "",
            "fit_guide_clicked"
        )
        // Uri.parse does not validate its input, so a malformed url only fails when the URI is
        // opened.
        openUriWithCallback(Uri.parse(url))
    }

    override fun openVideoUrl(url: String) {
        AnalyticsTracker.trackGeneralEvent(
            "events_swim_overswim",
            screenName ?: "",
            "contact_support_clicked"
        )
        openUriWithCallback(Uri.parse(url))
    }

    override fun openVideoUri(videoUri: Uri?) {
        // A null URI does nothing at all, with no error shown.
        videoUri?.apply {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Assigning flags replaces all other flags; the read grant lets the receiving
                // video app open a content URI owned by this app.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
                setDataAndType(videoUri, "video/*")
            }

            // startActivity throws if no installed app handles video URIs; the exception goes to
            // showError(e), which takes an argument, unlike the no-argument showError above.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private class VeldeLioMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // clear() removes every item already in the menu at this point, so this screen shows
            // no menu items while resumed.
            menu.clear()
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false means no item selection is handled here.
            return false
        }
    }
}
