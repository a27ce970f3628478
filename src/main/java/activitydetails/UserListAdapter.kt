/*
 * Lists users in a RecyclerView, drawing each non-null Suggestible entry as a user row and each
 * null entry as a progress row. The useTagLayout flag, fixed at construction, picks which of two
 * holder classes and layouts user rows use. onCreateViewHolder and onBindViewHolder read that flag
 * and must agree on it. Row taps arrive from a holder as a position and are looked up in the
 * current userList. They reach UserSelectListener only when the entry is a User. setUserList does
 * not notify the RecyclerView, so callers must do that after replacing the list.
 */
package activitydetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.widget.UserAvatarView
import app.ui.binding.UserListTagsBinding
import app.ui.binding.UserTagCellBinding
import app.resources.LayoutIds
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible

/**
 * The property setter is renamed for the JVM so that it does not clash with the explicit
 * setUserList below, which has the same signature.
 */
class UserListAdapter(
    val listener: UserSelectListener,
    @set:JvmName("assignUserList")
    var userList: List<Suggestible?>,
    private val useTagLayout: Boolean,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with an empty list, so no rows, not even a progress row, show until a list is set.
     */
    constructor(listener: UserSelectListener, useTagLayout: Boolean, context: Context) :
        this(listener, ArrayList<Suggestible?>(), useTagLayout, context)

    override fun getItemCount(): Int = userList.size

    fun setUserList(userList: List<Suggestible?>) {
        this.userList = userList
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries become progress rows; any non-null entry, even one that is not a User, gets
        // the user-row type.
        return if (userList[position] != null) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // A non-null entry that is not a User is skipped, leaving the recycled holder showing
            // whatever it held before.
            val user = userList[position] as? User ?: return
            // These casts match onCreateViewHolder: true means UserViewHolder with the tags
            // layout, and false means TagViewHolder with the tag-cell layout.
            if (useTagLayout) {
                (holder as UserViewHolder).bind(user)
            } else {
                (holder as TagViewHolder).bind(user)
            }
            
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the context given at construction rather than the parent's context.
        val layoutInflater = LayoutInflater.from(context)
        return if (viewType == VIEW_TYPE_ITEM) {
            if (useTagLayout) {
                val binding = UserListTagsBinding.inflate(layoutInflater, parent, false)
                UserViewHolder(binding, object : RowClickListener {
                    override fun onItemClick(position: Int) {
                        // getOrNull returns null for a position outside the list, including the -1
                        // reported for a holder no longer in the adapter, so such taps are
                        // dropped.
                        val user = userList.getOrNull(position) as? User ?: return
                        listener.onUserClicked(user)
                    }
                })
            } else {
                val binding = UserTagCellBinding.inflate(layoutInflater, parent, false)
                TagViewHolder(binding, object : RowClickListener {
                    override fun onItemClick(position: Int) {
                        val user = userList.getOrNull(position) as? User ?: return
                        listener.onUserClicked(user)
                    }
                })

            }
        } else {
            // progress row shown for null entries
            val itemView = layoutInflater.inflate(LayoutIds.cell_generic_list_progress, parent, false)
            // The progress holder has no bind logic; onBindViewHolder skips it because its type is
            // not VIEW_TYPE_ITEM.
            object : RecyclerView.ViewHolder(itemView) {}
        }
    }

    class UserViewHolder(
        binding: UserListTagsBinding,
        private val listener: RowClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val nameText: TextView = binding.textUserListTagsName
        private val followingText: TextView = binding.textUserListTagsFollowing
        private val pictureAvatar: UserAvatarView = binding.imageUserListTagsPicture
        private val proBadge: ImageView = binding.imageUserListTagsProBadge

        init {
            // The listener is set once, at creation, and reads the position at tap time, so it
            // stays correct when the holder is rebound.
            itemView.setOnClickListener { listener.onItemClick(bindingAdapterPosition) }
        }

        fun bind(user: User?) {
            if (user == null) return
            nameText.text = user.fullName
            pictureAvatar.setAvatar(user)
            // Both branches set visibility, so a recycled view does not keep showing the relation
            // of a followed user for one who is not followed.
            if (user.isAlreadyFollowed) {
                followingText.text = user.userRelation
                followingText.visibility = View.VISIBLE
            } else followingText.visibility = View.GONE

            proBadge.visibility = if (user.isProUser()) View.VISIBLE else View.GONE
        }
    }

    class TagViewHolder(
        binding: UserTagCellBinding,
        private val listener: RowClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val nameText: TextView = binding.textUserListTagsName
        private val followingText: TextView = binding.textUserListTagsFollowing
        private val pictureAvatar: UserAvatarView = binding.imageUserListTagsPicture
        private val proBadge: ImageView = binding.imageUserListTagsProBadge

        init {
            itemView.setOnClickListener { listener.onItemClick(bindingAdapterPosition) }
        }

        /**
         * Uses the same binding logic as UserViewHolder.bind, applied to the views of the tag-cell
         * layout.
         */
        fun bind(user: User?) {
            if (user == null) return
            nameText.text = user.fullName
            pictureAvatar.setAvatar(user)
            if (user.isAlreadyFollowed) {
                followingText.text = user.userRelation
                followingText.visibility = View.VISIBLE
            }else followingText.visibility = View.GONE

            proBadge.visibility = if (user.isProUser()) View.VISIBLE else View.GONE

        }
    }

    /**
     * Reports only an adapter position; the adapter resolves that position to a user.
     */
    interface RowClickListener {
        fun onItemClick(position: Int)
    }

    interface UserSelectListener {
        fun onUserClicked(user: User)
    }

    companion object {
        private const val VIEW_TYPE_ITEM: Int = 1
        private const val VIEW_TYPE_LOADING: Int = 0
    }
}
