/*
 * Drives a RecyclerView of users with an optional header row. When showSuggested or
 * showFormContacts is true, adapter position 0 is a title and each user sits one position after
 * its index in users. Methods that report positions to RecyclerView or read users by position
 * apply that one-row offset. RowListener turns holder positions back into list indexes before
 * calling UserListListener. Users flagged isInvalid render as progress rows at the end of the
 * list, added by addPlaceholder and removed by removeInvalidPlaceholder, while UserViewHolder
 * binds one user and rearranges its follow button's constraints.
 */
package app.profile.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.facebook.FacebookFriendsFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.CellGenericFormUserListBinding
import app.ui.binding.CellSearchUserContactsTitleBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.UserAvatarView
import com.lorvitia.formandroid.widget.button.FollowStateMapper
import com.lorvitia.formandroid.widget.button.FormButtonFollow
import contactsearch.ContactMembersSearchFragment
import suggested.SuggestedFragment

/**
 * The constructor's list is held as given, so in-place changes such as clear and add act on it
 * until setUsers or resetUsers swaps in a new list.
 */
open class UserListAdapter(
    private val listener: UserListListener,
    private var users: MutableList<User> = mutableListOf(),
    private var listType: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context

    /**
     * When true, position 0 is the suggested title; its holder gets no binding in
     * onBindViewHolder.
     */
    var showSuggested = false
    /**
     * Set to true only by setFormContactUsers with a non-empty list; nothing here sets it back to
     * false.
     */
    private var showFormContacts = false

    var hideFollow = false
    var allowBlocked = false
    /**
     * Shown in the form-contacts title; it is the size of the last list given to
     * setFormContactUsers.
     */
    private var formContactCount = 0

    var showSecondaryInfo = true

    /**
     * Copies the input, so later changes to the caller's list do not reach the adapter.
     */
    fun setUsers(users: List<User>) {
        this.users = users.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Finds the row by User equality, replaces the stored object and redraws the row one position
     * down when a header is shown. Nothing happens if no equal user is stored.
     */
    fun updateUser(user: User) {
        val index = users.indexOf(user)
        if (index != -1) {
            users[index] = user
            notifyItemChanged(index + if (showSuggested || showFormContacts) 1 else 0)
        }
    }

    /**
     * Passes the user as a payload, so the payload overload of onBindViewHolder rebinds just that
     * row from the given object; the stored list is left unchanged.
     */
    fun notifyUserChanged(user: User) {
        for (i in users.indices) {
            if (users[i] == user) {
                notifyItemChanged(i + if (showSuggested || showFormContacts) 1 else 0, user)
                break
            }
        }
    }

    /**
     * A user payload rebinds the row from that user.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        // With no payload, the row is rebound in full. A payload whose first element is not a User
        // leaves the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.first() is User) {
            (holder as UserViewHolder).bind(payloads.first() as User, showSecondaryInfo, hideFollow, listType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Both header modes shift the index by one. With the suggested title shown, position 3
            // binds users[2].
            VIEW_TYPE_USER ->                 if (showSuggested) {
                (holder as UserViewHolder).bind(users[position - 1], showSecondaryInfo, hideFollow, listType)
            } else if (showFormContacts) {
                    (holder as UserViewHolder).bind(users[position - 1], showSecondaryInfo, hideFollow, listType)
                } else {
                    (holder as UserViewHolder).bind(users[position], showSecondaryInfo, hideFollow, listType)
                }
            // Progress and suggested-title rows fall through here with nothing to bind.
            VIEW_TYPE_FORM_CONTACTS_TITLE -> (holder as UserTitleViewHolder).bindCount(formContactCount)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (showSuggested) {
            // Progress rows come from placeholder users whose isInvalid flag is set.
            if (position == 0) return VIEW_TYPE_SUGGESTED_TITLE
            // account for 1st item now being title
            return if (users[position - 1].isInvalid) VIEW_TYPE_PROGRESS else VIEW_TYPE_USER
        } else if (showFormContacts) {
            // In form-contacts mode, every row after the title is a user row, even for an invalid
            // placeholder.
            if (position == 0) return VIEW_TYPE_FORM_CONTACTS_TITLE
        } else if (users[position].isInvalid) {
            // Without a header, an invalid placeholder becomes a progress row.
            return VIEW_TYPE_PROGRESS
        }
        return VIEW_TYPE_USER
    }

    override fun getItemCount(): Int {
        // One extra row for whichever title is active: 5 users with a header give 6 items.
        return (if (showSuggested || showFormContacts) 1 else 0) + users.size
    }

    // replaces the list with form contacts; a title row is shown only when there are any
    fun setFormContactUsers(formContactUserList: List<User>) {
        // Empties the current list object in place before refilling it.
        users.clear()
        formContactCount = formContactUserList.size
        if (formContactUserList.isNotEmpty()) {
            // An empty input only zeroes the count and clears the rows; showFormContacts keeps its
            // previous value.
            showFormContacts = true
            users.addAll(formContactUserList)
        }
        notifyDataSetChanged()
    }

    fun setFormContacts(contacts: List<User>) = setFormContactUsers(contacts)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept from the parent of the most recent holder created.
        context = parent.context
        val inflater = LayoutInflater.from(context)
        when (viewType) {
            VIEW_TYPE_SUGGESTED_TITLE -> return SuggestedTitleViewHolder(inflater.inflate(LayoutIds.cell_feed_suggested_user_title, parent, false))
            VIEW_TYPE_FORM_CONTACTS_TITLE -> return UserTitleViewHolder(CellSearchUserContactsTitleBinding.inflate(
                inflater, parent, false))
            VIEW_TYPE_USER -> {
                // Each user row gets its own listener. It checks the header flags when a click
                // happens, not when the row is created, so a mode change after creation still maps
                // positions correctly.
                val listener = object : RowListener {
                    override fun onRowClicked(position: Int) {
                        if (!showSuggested && !showFormContacts) {
                            this@UserListAdapter.listener.onUserClicked(users[position])
                        } else {
                            this@UserListAdapter.listener.onUserClicked(users[position - 1])
                        }
                    }

                    override fun canShowMoreOptions(): Boolean {
                        return this@UserListAdapter.listener.canShowMoreOptions()
                    }

                    override fun onMoreOptionsClicked(position: Int) {
                        // The index passed on is the list index, not the adapter position: with a
                        // header, position 4 reports users[3] and index 3.
                        val index = if (showSuggested || showFormContacts) position - 1 else position
                        this@UserListAdapter.listener.onUserOptionsClicked(users[index], index)
                    }

                    override fun isFollowInfoEnabled(): Boolean {
                        return this@UserListAdapter.listener.isSelectionEnabled()
                    }

                    // Without a header, tapping the follow button of a blocked user opens it like
                    // a row click unless allowBlocked is set. With a header, the user is always
                    // selected.
                    override fun onFollowClicked(position: Int) {
                        if (!showSuggested && !showFormContacts) {
                            val user = users[position]
                            if (user.isBlocked && !allowBlocked) {
                                this@UserListAdapter.listener.onUserClicked(user)
                            } else {
                                this@UserListAdapter.listener.onUserSelected(user)
                            }
                        } else {
                            this@UserListAdapter.listener.onUserSelected(users[position - 1])
                        }
                    }
                }
                // Unknown view types fall to the progress row below.
                return UserViewHolder(
                    CellGenericFormUserListBinding.inflate(inflater, parent, false),
                    listener
                )
            }
            else -> return ProgressViewHolder(inflater.inflate(LayoutIds.cell_generic_list_progress, parent, false))
        }
    }

    class SuggestedTitleViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
    class ProgressViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
    
    /**
     * Binds one user row and reports clicks on the row, avatar, follow button and more-options
     * button by adapter position.
     */
    class UserViewHolder internal constructor(binding: CellGenericFormUserListBinding, rowListener: RowListener) : RecyclerView.ViewHolder(binding.root) {
        private val rowListener: RowListener
        private val rowLayout: ConstraintLayout = binding.layout
        private val nameText: TextView = binding.textUserListName
        private val proBadge: ImageView = binding.imageUserListProBadge
        private val secondaryText: TextView = binding.textUserListSecondaryInfo
        private val avatar: UserAvatarView = binding.imageUserListPicture
        private val followButton: FormButtonFollow = binding.bttnUserListFollow
        private val moreButton: ImageView = binding.imageUserListMoreOptions

        private fun notifyMoreOptions() {
            // bindingAdapterPosition is NO_POSITION while the row is detached from the adapter's
            // data, for example during removal, and the guard keeps that value from being used as
            // an index.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) rowListener.onMoreOptionsClicked(bindingAdapterPosition)
        }

        private fun notifyFollow() {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) rowListener.onFollowClicked(bindingAdapterPosition)
        }

        fun bind(user: User, showSecondaryInfo: Boolean, hideFollow: Boolean, listType: String?) {
            // The view id depends only on which fragment tag listType matches, with a generic id
            // for any other value, including null.
            itemView.id  = when {
                listType == SuggestedFragment.getTag() -> ViewIds.user_cell_suggested
                listType == FacebookFriendsFragment.TAG -> ViewIds.user_cell_facebook
                listType == ContactMembersSearchFragment.getTag() -> ViewIds.user_cell_formContacts
                else -> {ViewIds.user_cell_generic}
            }

            // user info
            val secondaryInfo = user.secondaryInfoForLists
            nameText.text = user.fullName
            proBadge.visibility = if (user.isProUser()) View.VISIBLE else View.GONE
            secondaryText.text = secondaryInfo
            avatar.setAvatar(user)

            // follow button
            val button = followButton
            // The follow button is hidden when hideFollow is set and also for the signed-in user's
            // own row.
            if (!hideFollow && user.id != UserManager.getInstance().currentUser.id) {
                button.visibility = View.VISIBLE
                FollowStateMapper.applyFollowStates(button, user.relations)
            } else {
                button.visibility = View.GONE
            }

            // secondary info
            if (secondaryInfo.isNotEmpty() && (showSecondaryInfo || !rowListener.isFollowInfoEnabled() && user.followsMe())) {
                // Shown only with non-empty text, and then when showSecondaryInfo is set or, with
                // follow info disabled, the user follows the viewer. && binds tighter than ||, so
                // the follow check only matters when showSecondaryInfo is false.
                secondaryText.visibility = View.VISIBLE
                val constraintSet = ConstraintSet()
                // Cloning the layout's current constraints and re-linking only the follow button's
                // start edge sets it fresh on every bind, so a recycled row never keeps the
                // previous user's placement.
                constraintSet.clone(rowLayout)
                // With secondary text visible, the follow button starts at the secondary text's
                // end.
                constraintSet.connect(ViewIds.bttn_userList_follow, ConstraintSet.START, ViewIds.text_userList_secondaryInfo, ConstraintSet.END)
                constraintSet.applyTo(rowLayout)
            } else {
                secondaryText.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(rowLayout)
                // Without secondary text, the follow button starts at the parent's start edge.
                constraintSet.connect(ViewIds.bttn_userList_follow, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.applyTo(rowLayout)
            }

            // more options
            moreButton.visibility = if (rowListener.canShowMoreOptions()) View.VISIBLE else View.GONE
        }

        init {
            this.rowListener = rowListener

            // setup row click listener
            binding.root.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) rowListener.onRowClicked(bindingAdapterPosition) }
            // The avatar reports a row click, just like a tap anywhere else on the row.
            avatar.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) rowListener.onRowClicked(bindingAdapterPosition) }

            // setup follow click listener
            followButton.setOnClickListener { notifyFollow() }

            // setup more options
            moreButton.setOnClickListener { notifyMoreOptions() }
        }
    }

    /**
     * Appends an invalid user that renders as a progress row; no adapter notification is sent
     * here.
     */
    fun addPlaceholder() {
        users.add(User.createInvalidUser())
    }

    fun addUserAtTop(user: User) {
        users.add(0, user)
        // A new first user appears at adapter position 1 when a title occupies position 0.
        notifyItemInserted(if (showSuggested || showFormContacts) 1 else 0)
    }

    fun appendUsers(users: List<User>) {
        // itemCount already includes any header row, so it equals the adapter position of the
        // first new row. With a header and 3 users, the new rows start at position 4.
        val currentSize = itemCount
        this.users.addAll(users)
        notifyItemRangeInserted(currentSize, users.size)
    }

    fun resetUsers() {
        // Replaces the list with a new empty one without notifying the adapter.
        users = ArrayList()
    }

    fun containsUser(user: User): Boolean = contains(user)

    operator fun contains(user: User): Boolean {
        // Matches by User equality, not by id.
        return users.contains(user)
    }

    fun removeInvalidPlaceholder() {
        // Removes only a trailing placeholder; an invalid user anywhere else stays in place.
        if (users.size > 0 && users.last().isInvalid) {
            users.removeAt(users.size - 1)
        }
    }

    /**
     * Takes a list index and returns silently when it is out of range. The removal notice is
     * shifted past any header row.
     */
    fun removeAt(position: Int) {
        if (position < 0 || position > users.size - 1) return
        users.removeAt(position)
        notifyItemRemoved(position + if (showSuggested || showFormContacts) 1 else 0)
    }

    fun removeUser(user: User) {
        var index = users.indexOf(user)
        if (index == -1) {
            // Falls back to the last stored user with the same id when no equal object is found;
            // if neither matches, removeAt gets -1 and does nothing.
            index = users.indexOfLast {  it.id == user.id }
        }
        removeAt(index)
    }

    /**
     * Callbacks that receive users from the list, already translated from adapter positions.
     */
    interface UserListListener {
        fun onUserSelected(user: User)
        fun isSelectionEnabled(): Boolean

        fun canShowMoreOptions(): Boolean

        fun onUserClicked(user: User)

        fun onUserOptionsClicked(user: User, position: Int)
    }

    /**
     * Row-level callbacks that receive raw adapter positions; the adapter's implementation turns
     * them into list indexes.
     */
    interface RowListener {
        fun onRowClicked(position: Int)
        fun canShowMoreOptions(): Boolean
        fun onMoreOptionsClicked(position: Int)
        fun isFollowInfoEnabled(): Boolean
        fun onFollowClicked(position: Int)
    }

    companion object {
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_PROGRESS = 2
        private const val VIEW_TYPE_SUGGESTED_TITLE = 3
        private const val VIEW_TYPE_FORM_CONTACTS_TITLE = 4
    }

    /**
     * Title row for form contacts; the visible text and its accessibility description come from
     * the same count.
     */
    class UserTitleViewHolder(binding: CellSearchUserContactsTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        private val titleText: TextView = binding.titleText

        fun bindCount(count: Int) {
            titleText.text = AppResources.getFormattedString(StringResourceIds.contact_users_title, count)
            titleText.contentDescription = AppResources.getFormattedString(StringResourceIds.contact_users_title_accessibility, count)
        }
    }

}
