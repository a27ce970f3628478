/*
 * Shows a list of comments in a RecyclerView, where a null entry stands for a "load more" row. The
 * adapter picks the row type from whether the entry is null, inflates either a comment cell or the
 * load-more cell, and routes taps back to a CommentActionListener. Comment holders report their
 * adapter position through UserClickListener, and the adapter looks the comment up again by that
 * position before calling the listener. The listener passed into the comment text can call
 * onUserClick with a user id directly.
 */
package app.social

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui.binding.ActivityCommentBinding
import com.lorvitia.formandroid.model.calrator.Comment
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.widget.UserAvatarView

internal class SocialCommentAdapter(
    val mUserList: MutableList<Comment?>,
    val listener: CommentActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The list the comments screen adds to and prepends pages to. */
    val comments: MutableList<Comment?> get() = mUserList

    interface CommentActionListener {
        fun onUserProfileClicked(userId: String)
        fun onCommentLongClicked(comment: Comment, position: Int)
        fun onLoadMoreClicked()
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: for [null, c1, c2], position 0 gives 0, the load-more row, and positions 1 and
        // 2 give 1.
        return if (mUserList[position] == null) loadMoreViewType else commentViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            val comment = mUserList[position]
            if (comment != null) {
                holder.bind(comment)
            }
        } else if (holder is LoadMoreViewHolder) {
            // The listener is set on every bind, replacing any earlier one on a recycled view.
            holder.itemView.setOnClickListener { listener.onLoadMoreClicked() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == commentViewType) {
            val binding = ActivityCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentViewHolder(binding, object : UserClickListener {
                override fun onUserClicked(position: Int) {
                    // NO_POSITION arrives when the tapped holder is no longer bound to a position,
                    // so the tap is dropped.
                    if (position == RecyclerView.NO_POSITION) return
                    val comment = mUserList[position]
                    // A tap on a comment with no user, or on a user without an id, does nothing.
                    val userId = if (comment != null && comment.user != null) comment.user!!
                        .id else null
                    if (comment != null && userId != null) {
                        listener.onUserProfileClicked(userId)
                    }
                }

                override fun onUserLongClicked(position: Int) {
                    if (position == RecyclerView.NO_POSITION) return
                    val comment = mUserList[position]
                    if (comment != null) {
                        listener.onCommentLongClicked(comment, position)
                    }
                }

                // Reached through the listener handed to getTagSupportedComment, with the user id
                // already known.
                override fun onUserClick(userId: String) {
                    listener.onUserProfileClicked(userId)
                }
            })
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.cell_activity_social_comment_load_more, parent, false
            )
            return LoadMoreViewHolder(view)
        }
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    class CommentViewHolder(
        binding: ActivityCommentBinding,
        private val onUserClickedListener: UserClickListener
    ) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private val mAvatarView: UserAvatarView
        private val mNameView: TextView
        private val mProBadgeView: ImageView
        private val mCommentView: TextView
        private val mTimeView: TextView

        init {
            mAvatarView = binding.imageUserActivityCommentProfilePicture
            mNameView = binding.textUserActivityCommentName
            mProBadgeView = binding.imageUserActivityCommentProBadge
            mCommentView = binding.textUserActivityCommentComment
            mTimeView = binding.textUserActivityCommentTimePast

            // Tapping the avatar or the name opens the commenter's profile; the comment text has
            // no tap action of its own besides its links.
            mAvatarView.setOnClickListener(View.OnClickListener { this.onCommentClicked() })
            mNameView.setOnClickListener(View.OnClickListener { this.onCommentClicked() })

            // Child views that handle touches themselves don't pass long presses up to the root,
            // so each of them gets the same long-press handler as the root.
            binding.getRoot().setOnLongClickListener(
                View.OnLongClickListener { this.onCommentLongClicked() })
            mAvatarView.setOnLongClickListener(View.OnLongClickListener { this.onCommentLongClicked() })
            mNameView.setOnLongClickListener(View.OnLongClickListener { this.onCommentLongClicked() })
            mCommentView.setOnLongClickListener(View.OnLongClickListener { this.onCommentLongClicked() })
        }

        private fun onCommentClicked() {
            onUserClickedListener.onUserClicked(this.bindingAdapterPosition)
        }

        private fun onCommentLongClicked(): Boolean {
            this.onUserClickedListener.onUserLongClicked(this.bindingAdapterPosition)
            // Returning true marks the long press as handled, so no ordinary click follows it.
            return true
        }

        fun bind(userComment: Comment) {
            mAvatarView.setAvatar(userComment.user)
            mNameView.text = userComment.user.fullName
            mProBadgeView.visibility = if ((userComment.user!!.isProUser()))
                View.VISIBLE
            else
                View.GONE

            mCommentView.text = userComment.getTagSupportedComment(onUserClickedListener)
            // Without this movement method, clickable spans in the text set above would not react
            // to taps.
            mCommentView.movementMethod = LinkMovementMethod.getInstance()
            mTimeView.setText(
                UnitFormatter.formatDateRelative(
                    userComment.createdAt
                )
            )
        }
    }

    interface UserClickListener :
        UnitFormatter.MeasureFormatter.OnUserClickListener {
        fun onUserClicked(position: Int)
        fun onUserLongClicked(position: Int)
    }

    /**
     * These values must match the checks in onCreateViewHolder: the load-more row is 0 and
     * comments are 1.
     */
    private val loadMoreViewType = 0
    private val commentViewType = 1
}
