/*
 * Lets the user search for a club by typing and then commit the choice when leaving the screen.
 * Each edit in the search field goes to the presenter, and its results come back through showClubs
 * into the recycler adapter. When displayClub is called, it writes the club's name into the field,
 * so the text watcher records that club as lastSelectedClub. Nothing is saved until
 * consumeBackPress, which only acts while isValidSelection holds and hands the choice back through
 * the presenter to the host's onClubSaved. The host activity must implement
 * ChangeClubFragmentInteractor, which onAttach checks.
 */
package app.profile3

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment.BackPressListener
import app.base.BaseFragment
import app.base.Presenter
import app.clubs.ClubRecyclerAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ChangeClubBinding
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class ChangeClubFragment : BaseFragment(), ClubsView, ClubRecyclerAdapter.Listener, BackPressListener {

    lateinit var changeClubFragmentInteractor: ChangeClubFragmentInteractor

    lateinit var changeClubPresenter: ProfileResourceView

    private lateinit var binding: ChangeClubBinding

    private lateinit var mClubSearchView: EditText
    private lateinit var mClubRecyclerView: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mEmptyResultText: TextView
    private lateinit var clearButton: ImageView

    /**
     * Club name passed through newInstance; it is empty when no argument was given.
     */
    private var initialClubName = ""
    var selectedClub: Club? = null
    /**
     * Club confirmed by the text watcher, which consumeBackPress saves. It becomes null when the
     * field is cleared, so leaving then saves an empty Club.
     */
    var lastSelectedClub: Club? = null
    /**
     * False while the field holds typed text that was not confirmed as a pick, and
     * consumeBackPress saves nothing in that state. It starts false, so leaving without any edit
     * saves nothing, even when an initial name was shown.
     */
    var isValidSelection = false
    /**
     * Limits the search_club analytics event to the first non-empty text in each fragment
     * instance.
     */
    private var hasTrackedSearch = false

    lateinit var mClubRecyclerAdapter: ClubRecyclerAdapter
    lateinit var mLayoutManager: LinearLayoutManager

    interface ChangeClubFragmentInteractor : DashboardNavigator {
        fun onClubSaved(newName: String? = null, selectedClub: Club? = null)
        fun logMessage(debugLogMessage: String?) = logDebugMessage(debugLogMessage)
    }

    companion object Factory {

        private val TAG = ChangeClubFragment::class.java.simpleName
        const val GONE_VISIBILITY = View.GONE
        fun getTag(): String = TAG


        /**
         * The bundle key must match the one read in onCreate.
         */
        fun newInstance(clubName: String): Fragment {
            val fragment = ChangeClubFragment()
            val bundle = Bundle()
            bundle.putString("changeClubName", clubName)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun clearSearchFocus() {
        mClubSearchView.clearFocus()
    }

    private fun clearSearchText() {
        mClubSearchView.setText("")
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach; a host that is not a ChangeClubFragmentInteractor fails
        // here with a RuntimeException.
        changeClubFragmentInteractor = context as? ChangeClubFragmentInteractor
            ?: throw RuntimeException("Activity does not implement ChangeClubFragmentInteractor")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialClubName = arguments?.getString("changeClubName") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangeClubBinding.inflate(inflater, container, false)
        mClubSearchView = binding.searchFieldChangeClubInput
        mClubRecyclerView = binding.recyclerSearchClubResults
        mProgressBar = binding.progressBarChangeClub
        mEmptyResultText = binding.textChangeClubEmptyResult
        clearButton = binding.imageChangeClubClearButton
        clearButton.setOnClickListener { clearSearchText() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial text is set before the watcher below is attached, so opening the screen
        // starts no search and leaves isValidSelection false.
        if (initialClubName.isNotEmpty()) {
            mClubSearchView.setText(initialClubName)
        } else {
            clearButton.visibility = View.GONE
        }

        val searchIcon = ImageUtil.getTintedDrawable(initializedContext, DrawableIds.ic_search, ColorIds.textSecondary)
        mClubSearchView.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)

        mClubSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // not in use
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // not in use
            }

            override fun afterTextChanged(editable: Editable?) {
                // Matches when the text equals the name of the club just given to displayClub,
                // which sets the text itself. For example, with selectedClub "Rovers" and an id
                // set, setText("Rovers") lands here, confirms the pick and moves it to
                // lastSelectedClub, so later edits start a fresh search.
                if (selectedClub?.id != null && selectedClub?.name == editable.toString()) {
                    isValidSelection = true
                    clearSearchFocus()
                    hideKeyboard(mClubSearchView)
                    lastSelectedClub = selectedClub
                    selectedClub = null
                } else if (editable.toString().isNotEmpty()) {
                    isValidSelection = false
                    clearButton.visibility = View.VISIBLE
                    changeClubPresenter.showMessage(editable.toString().trim())
                } else {
                    isValidSelection = true
                    clearButton.visibility = View.GONE
                    mClubRecyclerAdapter.clear()
                    lastSelectedClub = null
                }
                // This also fires for text written by displayClub.
                if (!hasTrackedSearch && editable.toString().isNotEmpty()) {
                    AnalyticsTracker.trackEvent("search_club")
                    hasTrackedSearch = true
                }

            }
        })


        // The adapter is created after the watcher is attached; that works because the watcher
        // only runs on later edits, once mClubRecyclerAdapter is set.
        mClubRecyclerView.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(initializedContext)
        mClubRecyclerView.layoutManager = mLayoutManager
        mClubRecyclerAdapter = ClubRecyclerAdapter(arrayListOf(), this)
        mClubRecyclerView.adapter = mClubRecyclerAdapter

        changeClubFragmentInteractor.apply {
            setToolBarTitle(StringResourceIds.toolbar_title_edit_club)
            setSelectedTab(DrawableIds.ic_leftarrow)
            setNavigationClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

    }

    /**
     * Results are dropped when the field has been emptied while the search was pending.
     */
    override fun showClubs(clubs: ArrayList<Club>) {
        if (mClubSearchView.text.isNotEmpty()) {
            mClubRecyclerAdapter.updateClubs(clubs)
            mClubRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The setText below runs the text watcher, which sees selectedClub and confirms it. With an
     * empty name setText is skipped, so selectedClub stays set and lastSelectedClub keeps its
     * earlier value.
     */
    override fun displayClub(club: Club) {
        selectedClub = club
        if (club.name.isNotEmpty()) {
            mClubSearchView.setText(club.name)
        }
        isValidSelection = true
        goBack()
    }

    /**
     * Reached from consumeBackPress through the presenter's showClub, and passes the club to the
     * host as selectedClub.
     */
    override fun showClubDetails(newClub: Club) {
        changeClubFragmentInteractor.onClubSaved(selectedClub = newClub)
    }

    /**
     * Reached through showTitle for a typed-in name; the host gets only the name.
     */
    override fun showProfileName(newClubName: String) {
        changeClubFragmentInteractor.onClubSaved(newClubName)
    }

    /**
     * Empties the list while a new search runs.
     */
    override fun showEmptyState() {
        mClubRecyclerAdapter.updateClubs(arrayListOf())
        mClubRecyclerAdapter.notifyDataSetChanged()
    }

    override fun initPresenter() {
        changeClubPresenter = ChangeClubPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return changeClubPresenter
    }

    override fun logDebug(debugLogMessage: String?) {
        changeClubFragmentInteractor.logMessage(debugLogMessage)
    }

    override fun setLoading(isVisible: Boolean) {
        mProgressBar.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
    }

    /**
     * Toggles the empty-result text rather than a refresh indicator. The presenter shows it for an
     * empty query or a failed search.
     */
    override fun setRefreshing(isVisible: Boolean) {
        mEmptyResultText.visibility = if (isVisible) View.VISIBLE else GONE_VISIBILITY
    }

    /**
     * Commits the choice on back press. Picking "Rovers" from the results saves that Club through
     * showClub. Typing "New FC" and picking the entry prepended for it saves only the name through
     * showTitle. Clearing the field saves an empty Club.
     */
    override fun consumeBackPress(): Boolean {
        if (isValidSelection) {
            if (lastSelectedClub != null) {
                // Id "-1" marks a club name typed in by the user rather than picked from the results
                if (lastSelectedClub?.id == "-1" && (lastSelectedClub?.name?.isNotEmpty() == true)) {
                    changeClubPresenter.showTitle(lastSelectedClub?.name ?: "")
                } else {
                    changeClubPresenter.showClub(lastSelectedClub ?: Club())
                }
            } else {
                val addClub = Club()
                changeClubPresenter.showClub(addClub)
            }
        }
        hideKeyboard(mClubSearchView)
        clearSearchFocus()
        // Returns true in every case, including when nothing was saved.
        return true
    }
}
