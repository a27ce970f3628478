/*
 * Shows suggested users as RecyclerView cells with a name, an avatar, a follow button and a
 * decline button, and reports each tap to a SuggestedUserListener. Each view holder keeps a
 * reference back to its adapter, so a decline first removes the user from the adapter's list and
 * then tells the listener how many users remain. A follow tap notifies the listener, updates the
 * following state through UserManager, and then redraws the button from the user's relations.
 */
package activitydetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SuggestedUserCellBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.UserAvatarView
import com.lorvitia.formandroid.widget.button.FollowStateMapper
import com.lorvitia.formandroid.widget.button.FormButtonFollow

class SuggestedUserAdapter(private var suggestedUsers: MutableList<User>,
    private val listener: SuggestedUserListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val pendingUsers: MutableList<User> = ArrayList()

  interface SuggestedUserListener {
    fun onFollowClick(user: User)
    fun onDeclineClick(user: User, numRemaining: Int)

    fun onProfileClick(user: User)
  }

  class SuggestedUserViewHolder(private val suggestedUserHorizontalRecyclerAdapter: SuggestedUserAdapter,
      binding: SuggestedUserCellBinding, private val listener: SuggestedUserListener) :
      RecyclerView.ViewHolder(binding.root) {
    private val cellLayout: ConstraintLayout = binding.container
    private val avatarView: UserAvatarView = binding.imageSuggestedUserCellProfileImage
    private val nameView: TextView = binding.textSuggestedUserCellUserName
    private val followButton: FormButtonFollow = binding.bttnSuggestedUserCellFollowBttn
    private val declineButton: ImageView = binding.imageSuggestedUserCellDeclineButton

    /**
     * Set only by bind; every click handler reads it, so a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User

    init {
      nameView.setOnClickListener { onProfileClick() }
      avatarView.setOnClickListener { onProfileClick() }
      cellLayout.setOnClickListener { onProfileClick() }
      followButton.setOnClickListener { onFollowClick() }
      declineButton.setOnClickListener { onDeclineClick() }
    }

    /**
     * Removal comes first, so numRemaining is the count after removal; for example, declining one
     * of 3 users reports 2.
     */
    private fun onDeclineClick() {
      suggestedUserHorizontalRecyclerAdapter.removeUser(user)
      listener.onDeclineClick(user, suggestedUserHorizontalRecyclerAdapter.itemCount)
    }

    private fun onFollowClick() {
      listener.onFollowClick(user)

      // The button states are applied after this update, so the button reads user.relations as it
      // stands once the update has run.
      UserManager.getInstance().updateFollowingState(user)

      // set button states
      FollowStateMapper.applyFollowStates(followButton, user.relations)
    }

    private fun onProfileClick() {
      listener.onProfileClick(user)
    }

    fun bind(user: User) {
      this.user = user

      // First and last name go on separate lines, and the cell's content description reuses the
      // same text.
      val fullName: String = user.firstName + "\n" + user.lastName
      nameView.text = fullName
      avatarView.setAvatar(user)
      cellLayout.contentDescription = nameView.text

      // set button states
      FollowStateMapper.applyFollowStates(followButton, user.relations)
    }
  }

  override fun getItemCount(): Int {
    return suggestedUsers.size
  }

  /**
   * Only the first matching entry is removed, and nothing happens if the user is absent;
   * notifyItemRemoved gets the index the user held before removal.
   */
  fun removeUser(user: User) {
    if (suggestedUsers.contains(user)) {
      val ind = suggestedUsers.indexOf(user)
      suggestedUsers.removeAt(ind)
      notifyItemRemoved(ind)
    }
  }

  /**
   * Only the list reference is swapped here, with no notify call, so cells already on screen
   * change only when the caller triggers a refresh.
   */
  fun setUsers(suggestedUsers: MutableList<User>) {
    this.suggestedUsers = suggestedUsers
  }

  /**
   * The cast holds because onCreateViewHolder only ever creates SuggestedUserViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SuggestedUserViewHolder).bind(suggestedUsers[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = SuggestedUserCellBinding.inflate(LayoutInflater.from(parent.context), parent,
      false)
    return SuggestedUserViewHolder(this, binding, listener)
  }
}
