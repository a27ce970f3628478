/*
 * Shows a page of content sections in a RecyclerView, loaded by page id through the
 * activity-scoped HomeViewModel, and swallows back presses until the dismiss icon is tapped. The
 * id goes from newInstance's arguments into onCreate and then to loadTutorialContent in
 * onViewCreated. LiveData results reach the SectionAdapter through postToInteractor. The host
 * activity must implement GenericContentFragmentInteractor, which hides navigation and receives
 * the dismiss request.
 */
package onboarding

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
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ProfileEditFragmentDefaults
import app.connections.HomeViewModel
import app.pager.SectionAdapter
import app.ui.binding.GenericContentPageBinding
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class GenericContentFragment : ProfileEditFragmentDefaults(), SectionAdapter.SectionListener {
    companion object {
        private val TAG = GenericContentFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The id is stored under the same key onCreate reads; if the key is missing, the id
         * becomes an empty string.
         */
        fun newInstance(contentPageId: String): GenericContentFragment {
            val fragment = GenericContentFragment()
            val args = Bundle()
            args.putString("contentPageId", contentPageId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach, so reading it before attach throws for an uninitialized lateinit.
     */
    private lateinit var interactor: GenericContentFragmentInteractor
    private lateinit var binding: GenericContentPageBinding
    private lateinit var dismissIcon: ImageView
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until onViewCreated, and showContent and refreshAdapter use safe calls, so any
     * update that arrives before then is dropped.
     */
    private var adapter: SectionAdapter? = null
    private val viewModel: HomeViewModel by activityViewModels()
    private var contentPageId = ""
    private val backCallback = BackPressedCallback()

    interface GenericContentFragmentInteractor : DashboardNavigator {
        fun onDismissRequested()
    }

    /**
     * Created enabled, so back presses are consumed while this page is started until onDismissClick.
     */
    class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are swallowed while this page is shown
        }
    }

    /**
     * The callback is disabled and removed before the host is told to dismiss, so later back
     * presses reach the other dispatcher handlers instead of being swallowed.
     */
    private fun onDismissClick(view: View?) {
        viewModel.clearTutorialPageId()
        backCallback.isEnabled = false
        backCallback.remove()
        interactor.onDismissRequested()
    }

    /**
     * Only a Boolean true triggers a refresh; false, null or any other value is ignored.
     */
    private fun onRefreshRequested(`object`: Any?) {
        if (`object` == true) {
            refreshAdapter()
        }
    }

    private fun showContent(content: Content) {
        postToInteractor {
            adapter?.replaceSections(content.sections)
        }
    }

    /**
     * Refreshing only swaps in the adapter's placeholder; the sections themselves are replaced
     * only in showContent.
     */
    private fun refreshAdapter() {
        postToInteractor {
            adapter?.showPlaceholder()
        }
    }

    override fun openVideoUrl(url: String) {
        AnalyticsTracker.trackLinkOpened("personalized_video_tutorials", url)
        openUri(Uri.parse(url))
    }

    override fun openVideoUri(videoUri: Uri?) {
        var intent: Intent
        if (videoUri != null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, false)
            intent.setDataAndType(videoUri, "video/*")
            try {
                startActivity(intent)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a wrong host is caught before any lifecycle callback uses
        // interactor.
        if (context is GenericContentFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("$context does not implement GenericContentFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to RESUMED, so navigation is hidden again each time the menu is prepared while
        // resumed, not only in onResume.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                interactor.setNavigationVisible(false)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        contentPageId = arguments?.getString("contentPageId") ?: ""
        // Added with this fragment as lifecycle owner, so the callback is active only while it is
        // started and is removed on destroy or by onDismissClick.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GenericContentPageBinding.inflate(inflater, container, false)
        dismissIcon = binding.imageGenericContentDismiss
        recyclerView = binding.recyclerGenericContent
        dismissIcon.setOnClickListener { view: View? -> onDismissClick(view) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        interactor.setNavigationVisible(false)
    }

    /**
     * Runs whenever the page leaves the foreground, not only on dismiss, so the tutorial page id
     * is cleared in both cases.
     */
    override fun onStop() {
        super.onStop()
        viewModel.clearTutorialPageId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and is attached before the observers are registered, so the
        // first emissions have a target.
        adapter = SectionAdapter(emptyList(), this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this.getInitializedContext())
        AnalyticsTracker.trackScreenView("personalized_video_tutorials")
        // The flag is set on the emitted object and saved only when it is false. A later emission
        // that already has true causes no further update.
        viewModel.tutorialContent.observe(getViewLifecycleOwner()) { homeTabCheckList: HomeTabCheckList ->
            if (!homeTabCheckList.hasViewedTutorial) {
                homeTabCheckList.hasViewedTutorial = true
                viewModel.updateHomeTabCheckList(homeTabCheckList)
            }
        }
        viewModel.fitGuideUrl.observe(getViewLifecycleOwner()) { content: Content ->
            showContent(content)
        }
        viewModel.reviewPosted.observe(getViewLifecycleOwner()) { `object`: Any? ->
            onRefreshRequested(`object`)
        }
        // Both loads start after all observers are registered.
        viewModel.loadHomeTabCheckList()
        viewModel.loadTutorialContent(contentPageId)
    }
}
