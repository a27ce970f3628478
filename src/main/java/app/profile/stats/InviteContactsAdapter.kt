/*
 * Extends the base user list with a contact-invite section at the end: every row of the base list
 * comes first, then one title row, then one row per entry of inviteContactUsers. Positions below
 * the base item count go to the base adapter. Later positions are offset by that count plus the
 * title row to index the invite list. addInviteContacts fills that list, and a tap on an invite
 * row's button goes to the InviteListener together with the button view.
 */
package app.profile.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.ui.binding.CellSearchUserContactsTitleBinding
import app.ui.binding.SearchUserContactsBinding
import com.lorvitia.formandroid.model.user.ContactUser
import com.lorvitia.formandroid.model.user.InviteContactUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.widget.button.FormButtonInvite
import com.lorvitia.formandroid.model.user.User

class InviteContactsAdapter(private val inviteListener: InviteListener, private val inviteContactUsers: MutableList<InviteContactUser>, userListListener: UserListAdapter.UserListListener,
                            formContactUsers: MutableList<User>, listType: String?) : UserListAdapter(userListListener, formContactUsers, listType) {
    /**
     * Turns each contact into an InviteContactUser, with a null name, email or phone number stored
     * as an empty string so the row binding can test for emptiness. New entries are appended after
     * the existing ones without any duplicate check.
     */
    fun addInviteContacts(invitedUsers: List<ContactUser>) {
        if (invitedUsers.isNotEmpty()) {
            inviteContactUsers.addAll(invitedUsers.map { user: ContactUser ->
                InviteContactUser().apply {
                    id = user.id
                    name = user.name ?: ""
                    email = user.email ?: ""
                    phoneNumber = user.phoneNumber ?: ""
                }
            })
        }
        // Runs even for an empty input, so the title row is rebound with the current count.
        notifyDataSetChanged()
    }

    /**
     * The title row is counted even with no invite contacts, so it is always shown, then with a
     * count of 0.
     */
    override fun getItemCount(): Int {
        // add 1 to account for "invite contacts" title cell
        return inviteContactUsers.size + super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        val normalItemCount = super.getItemCount()
        if (position < normalItemCount) { // use regular viewHolders
            return super.getItemViewType(position)
        } else { // invite contacts viewHolders
            // The title takes the first slot after the base rows: with 3 base rows, position 3 is
            // the title, position 4 the first invite row and position 5 the second.
            val invitePosition = position - normalItemCount
            return if (invitePosition == 0) VIEW_TYPE_INVITE_TITLE else VIEW_TYPE_INVITE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InviteViewHolder) {
            // Subtracts the title row and every base row: with 3 base rows, position 5 maps to
            // inviteContactUsers[1].
            holder.bind(inviteContactUsers[position - 1 - super.getItemCount()])
        } else if (holder is InviteTitleViewHolder) {
            holder.bindCount(inviteContactUsers.size)
        } else {
            // Base rows, including the base adapter's own title and progress rows.
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * The invite view types are matched first, and every other type is built by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_INVITE -> return InviteViewHolder(SearchUserContactsBinding.inflate(inflater, parent, false), inviteListener)
            VIEW_TYPE_INVITE_TITLE -> return InviteTitleViewHolder(CellSearchUserContactsTitleBinding.inflate(
                inflater, parent, false))
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Shows one invite contact and forwards taps on its invite button.
     */
    class InviteViewHolder internal constructor(private val binding: SearchUserContactsBinding, private val listener: InviteListener) : RecyclerView.ViewHolder(binding.root) {
        private val nameText: TextView= binding.textUserListContactsName
        private val inviteButton: FormButtonInvite = binding.bttnUserListInvite
        private val emailIcon: ImageView = binding.imageUserListContactsContactInfoEmailIcon
        private val commentIcon: ImageView = binding.imageUserListContactsContactInfoCommentIcon
        /**
         * Set on every bind, so after recycling the click handler reports the contact currently
         * shown in the row.
         */
        lateinit var inviteUser: InviteContactUser

        init {
            inviteButton.setOnClickListener { sendInvite() }
        }

        private fun sendInvite() {
            // The button is passed along so the listener can change its state directly.
            listener.onInviteClicked(inviteUser, inviteButton)
        }

        fun bind(inviteUser: InviteContactUser) {
            // The tag is the same for every invite row.
            binding.root.tag = AppResources.getStringById(
                StringResourceIds.tag_user_cell_contacts)
            this.inviteUser = inviteUser
            nameText.text = inviteUser.name
            // The email icon shows only for a non-empty email and the comment icon only for a
            // non-empty phone number. addInviteContacts has already turned nulls into empty
            // strings.
            val hasEmail = inviteUser.email.isNotEmpty()
            val hasPhone = inviteUser.phoneNumber.isNotEmpty()
            emailIcon.visibility = if (hasEmail) View.VISIBLE else View.GONE
            commentIcon.visibility = if (hasPhone) View.VISIBLE else View.GONE
            // The button state follows the contact's isInvited flag, so a recycled row does not
            // keep the previous contact's state.
            inviteButton.buttonState = if (inviteUser.isInvited) FormButtonInvite.InviteState.INVITED else FormButtonInvite.InviteState.INVITE
        }
    }

    interface InviteListener {
        fun onInviteClicked(inviteUser: InviteContactUser, button: FormButtonInvite)
    }

    class InviteTitleViewHolder(binding: CellSearchUserContactsTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        private val titleText: TextView = binding.textContactsTitle

        /**
         * The visible title and its accessibility description are formatted from the same count.
         */
        fun bindCount(count: Int) {
            titleText.text = AppResources.getFormattedString(StringResourceIds.contact_invite_users_title, count)
            titleText.contentDescription = AppResources.getFormattedString(StringResourceIds.contact_invite_users_title_accessibility, count)
        }
    }

    companion object {
        /**
         * These differ from the base adapter's view types 1 to 4, so getItemViewType and
         * onCreateViewHolder can tell the two sets apart.
         */
        private const val VIEW_TYPE_INVITE = 100
        private const val VIEW_TYPE_INVITE_TITLE = 101
    }
}
