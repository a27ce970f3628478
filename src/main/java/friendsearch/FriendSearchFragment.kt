/*
 * Searches members by typed name. Each edit of the search box is trimmed and passed to search. An
 * empty query clears the list locally; any other query shows the progress bar and asks
 * FriendSearchPresenter, whose answer comes back through showMembers. A tap on a row's follow
 * button goes through followUser to the follow logic shared in BaseFriendsSearchPresenter.
 */
package friendsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.Presenter
import app.resources.StringResourceIds
import app.profile.stats.UserListAdapter
import app.ui.binding.FriendSearchFragmentBinding
import com.lorvitia.formandroid.model.user.User

/**
 * The typed member search that the members screen's search box opens: each change of the typed
 * text searches the members by name and lists them; a row's follow button follows, a tap on the
 * row opens the member's profile.
 */
class FriendSearchFragment : BaseSearchMemberFragment(), FriendSearchView {
    private lateinit var friendSearchPresenter: FriendSearchPresenter
    private lateinit var binding: FriendSearchFragmentBinding

    override fun getLifecycleHelper(): Presenter = friendSearchPresenter

    override fun createPresenter() {
        friendSearchPresenter = FriendSearchPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FriendSearchFragmentBinding.inflate(inflater, container, false)
        binding.backArrow.setOnClickListener { goBack() }
        // Clearing the text fires afterTextChanged with an empty query, which empties the list
        // through search.
        binding.declineImage.setOnClickListener { binding.searchEditText.text.clear() }
        userListAdapter = UserListAdapter(this)
        binding.resultsRecycler.layoutManager = LinearLayoutManager(initializedContext)
        binding.resultsRecycler.adapter = userListAdapter
        hideView(binding.progressBar)
        hideView(binding.noResultsLayout.root)
        binding.noResultsLayout.noResultsText.setText(StringResourceIds.search_members_no_results)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Because of the trim, a query of only spaces counts as empty; for example "  " sends
            // no request.
            override fun afterTextChanged(s: Editable?) = search(s.toString().trim())
        })
        return binding.root
    }

    private fun search(query: String) {
        // An empty query never reaches the presenter, and this path leaves the progress bar as it
        // is.
        if (query.isEmpty()) {
            userListAdapter.setUsers(emptyList())
            hideView(binding.noResultsLayout.root)
            return
        }
        // The bar stays until showMembers hides it. On failure the presenter calls showMembers
        // with an empty list, so a failed search shows the no-results text.
        showView(binding.progressBar)
        friendSearchPresenter.searchMembers(query)
    }

    override fun showMembers(members: List<User>) {
        hideView(binding.progressBar)
        userListAdapter.setUsers(members)
        if (members.isEmpty()) showView(binding.noResultsLayout.root) else hideView(binding.noResultsLayout.root)
    }

    /**
     * A row's follow button lands here and takes the base class's follow path with this screen's
     * presenter.
     */
    override fun onUserSelected(user: User) = followUser(user, friendSearchPresenter)

    companion object {
        val TAG: String = FriendSearchFragment::class.java.simpleName

        fun newInstance(): Fragment = FriendSearchFragment()
    }
}
