/*
 * Shows pending follow requests as rows with accept and decline buttons, and shows a progress row
 * for any entry whose user is flagged isInvalid. The adapter picks the row type for each position,
 * inflates the matching binding and passes valid users to RequestViewHolder.bind. Tapping accept
 * or decline disables the row, reports the row's position to the listener, replaces the row's
 * content with a styled result message, and slides the row off to the left after a two-second
 * pause. A counter shared by every adapter instance tracks running slide animations, and the
 * listener gets onAnimationsEnd each time that count drops back to zero.
 */
package app.requests

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.FollowRequestCellBinding
import app.ui.binding.GenericListProgressBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.widget.UserAvatarView

class RequestsAdapter (private val listener: RequestActionListener, requestsList: List<User>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the host. Each position argument is the holder's bindingAdapterPosition at the
     * moment of the tap.
     */
    interface RequestActionListener {
        fun onAnimationsEnd()

        fun onAcceptRequest(position: Int)

        fun onDeclineRequest(position: Int)

        fun onRequestSelected(position: Int)
    }

    /**
     * Assigned and read only inside onCreateViewHolder, from the parent view each time a holder is
     * created.
     */
    private lateinit var context: Context

    /**
     * Starts as the constructor's list and is replaced as a whole by setRequests; the adapter
     * keeps the reference it is given.
     */
    private var requests: List<User> = requestsList

    /**
     * Because it lives in the companion, the counter is one value for every adapter instance, not
     * one per adapter.
     */
    companion object {
        // Number of result animations currently running across all rows
        private var animatingCount = 0
    }

    override fun getItemCount(): Int = requests.size

    /**
     * Type 1 is a request row and type 0 is the progress row for users flagged isInvalid;
     * onCreateViewHolder and onBindViewHolder both branch on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !requests[position].isInvalid -> 1
            else -> 0
        }
    }

    /**
     * A null argument leaves the current list in place. No notify call is made here, so the caller
     * must tell RecyclerView about the change.
     */
    fun setRequests(newRequests: List<User>?) {
        newRequests?.let {
            this.requests = newRequests
        }
    }

    /**
     * Progress rows carry no data, so only type-1 positions are bound. The cast matches because
     * onCreateViewHolder builds a RequestViewHolder for exactly that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            requests[position].let {
                if (!it.isInvalid) {
                    (holder as RequestViewHolder).bind(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)

        // Any view type other than 1 gets the progress layout.
        return if(viewType == 1) {
            val cellBinding = FollowRequestCellBinding.inflate(inflater, parent, false)
            RequestViewHolder(cellBinding, listener)
        } else {
            val progressBinding = GenericListProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptyViewHolder(progressBinding)
        }
    }

    class EmptyViewHolder(binding: GenericListProgressBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds one row's views and turns taps into listener calls. bind restores everything the
     * accept and decline paths hide or move, because RecyclerView reuses holders for other
     * positions.
     */
    class RequestViewHolder(
          private val binding: FollowRequestCellBinding,
          val listener: RequestActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val root: ConstraintLayout = binding.root
        private val nameView: TextView = binding.textRequestsUserName
        private val resultView: TextView = binding.textRequestsResultView
        private val secData: TextView = binding.textRequestsSecondaryInfo
        private val profilePic: UserAvatarView = binding.imageRequestsProfilePic
        private val proBadge: ImageView = binding.imageRequestsProBadge

        private val acceptButton: ImageView = binding.bttnRequestsAccept
        private val declineButton: ImageView = binding.bttnRequestsDecline
        private val buttonGroup: Group = binding.groupRequestsButtons

        /**
         * The whole row reports onRequestSelected; the two buttons get their own listeners in
         * bind.
         */
        init {
            root.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view:View) {
            listener.onRequestSelected(bindingAdapterPosition)
        }

        /**
         * Announces the action for accessibility, disables the row and reports the position before
         * anything changes on screen. It then shows the result message and starts the delayed
         * slide.
         */
        private fun acceptRequest(userName: String, view: View) {
            acceptButton.announceForAccessibility(
                AppResources.getFormattedString(
                    StringResourceIds.accept_user_request,
                    userName,
                )
            )

            // A disabled root no longer responds to clicks, so onItemClick cannot fire for this
            // row while the result is showing.
            root.isEnabled = false
            listener.onAcceptRequest(bindingAdapterPosition)

            val message = SpannableString(
                AppResources.getFormattedString(
                    StringResourceIds.accept_user_request,
                    userName,
                )
            )
            // The span offset is taken from the placeholder's place in the raw template. For a
            // template such as "Accepted %1$s", start is 9 and the bold, coloured span covers
            // characters 9 to 9 plus the name's length of the formatted text.
            val start = AppResources.getString(StringResourceIds.accept_user_request).indexOf("%1\$s")
            message.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + userName.length,
                0
            )
            message.setSpan(
                ForegroundColorSpan(AppResources.getColor(ColorIds.secondaryWhite)),
                start,
                start + userName.length,
                0
            )

            hideActionViews()

            resultView.text = message
            resultView.visibility = VISIBLE

            // After a 2000 ms delay the row moves left by its own width over 500 ms. The listener
            // counts this run in animatingCount, and bind sets translationX back to 0 when the
            // holder is reused.
            root.animate()
                .translationX(-root.width.toFloat())
                .setDuration(500)
                .setStartDelay(2000)
                .setListener(AcceptAnimationListener(this))
        }

        /**
         * Follows the same steps, in the same order, as acceptRequest, using the decline string,
         * onDeclineRequest and DeclineAnimationListener.
         */
        private fun declineRequest(userName: String, view: View) {
            declineButton.announceForAccessibility(
                AppResources.getFormattedString(
                    StringResourceIds.decline_user_request,
                    userName,
                )
            )

            root.isEnabled = false

            listener.onDeclineRequest(bindingAdapterPosition)

            val message = SpannableString(
                AppResources.getFormattedString(
                    StringResourceIds.decline_user_request,
                    userName
                )
            )
            val start = AppResources.getString(StringResourceIds.decline_user_request).indexOf("%1\$s")
            message.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + userName.length,
                0
            )
            message.setSpan(
                ForegroundColorSpan(AppResources.getColor(ColorIds.secondaryWhite)),
                start,
                start + userName.length,
                0
            )

            hideActionViews()

            resultView.text = message
            resultView.visibility = VISIBLE

            root.animate()
                .translationX(-root.width.toFloat())
                .setDuration(500)
                .setStartDelay(2000)
                .setListener(DeclineAnimationListener(this))
        }

        /**
         * The start callback adds to the shared count. End or cancel subtracts once per animation,
         * and whichever call brings it to zero triggers onAnimationsEnd.
         */
        private class AcceptAnimationListener (
            private val holder: RequestViewHolder
        ): Animator.AnimatorListener {
            /**
             * A cancelled animator calls onAnimationCancel and then onAnimationEnd. This flag lets
             * only the first of those two calls decrement the counter.
             */
            private var released = false

            private fun releaseAnimation() {
                if (released) return
                released = true
                animatingCount -= 1
                // Example: two rows slide at once and the count goes 0, 1, 2. The first to finish
                // leaves 1 and stays silent, and the second leaves 0 and fires onAnimationsEnd
                // once.
                if (animatingCount == 0) holder.listener.onAnimationsEnd()
            }

            override fun onAnimationStart(animator: Animator) {
                // The increment happens when the delayed animation actually begins, so a row in
                // its 2000 ms wait is not yet counted.
                animatingCount += 1
            }

            override fun onAnimationEnd(animator: Animator) {
                releaseAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
                releaseAnimation()
            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        }


        /**
         * Counts exactly as AcceptAnimationListener does. Both share animatingCount, so accept and
         * decline slides that finish together still yield one onAnimationsEnd.
         */
        private class DeclineAnimationListener (
            private val holder: RequestViewHolder
        ): Animator.AnimatorListener {
            private var released = false

            private fun releaseAnimation() {
                if (released) return
                released = true
                animatingCount -= 1
                if (animatingCount == 0) holder.listener.onAnimationsEnd()
            }

            override fun onAnimationStart(animator: Animator) {
                animatingCount += 1
            }

            override fun onAnimationEnd(animator: Animator) {
                releaseAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
                releaseAnimation()
            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        }

        /**
         * Leaves only the result text visible; bind makes each of these views visible again.
         */
        private fun hideActionViews() {
            nameView.visibility = GONE
            secData.visibility = GONE
            profilePic.visibility = GONE
            buttonGroup.visibility = GONE
            proBadge.visibility = GONE
        }

        /**
         * Resets visibility, the enabled state and translation so a reused holder shows none of a
         * previous row's result or offset. The click lambdas capture this user's full name for the
         * result message.
         */
        fun bind(user: User) {
            val userFullName = user.fullName
            val userSecData = user.secondaryInfoForLists

            nameView.text = userFullName
            secData.text = userSecData
            // Empty secondary info hides the view instead of showing empty text.
            secData.visibility = if (userSecData.isEmpty()) GONE else VISIBLE
            proBadge.visibility = if (user.isProUser()) VISIBLE else GONE
            profilePic.setAvatar(user)
            nameView.visibility = VISIBLE
            profilePic.visibility = VISIBLE
            buttonGroup.visibility = VISIBLE
            resultView.visibility = GONE
            root.isEnabled = true
            root.translationX = 0f

            acceptButton.setOnClickListener { acceptRequest(userFullName, it) }
            declineButton.setOnClickListener { declineRequest(userFullName, it) }
        }
    }
}
