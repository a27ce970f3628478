/*
 * Shows a list of activity comments in a RecyclerView, drawing each non-null entry as a comment
 * row and each null entry as a "load more" row. Each CommentViewHolder reports only an adapter
 * position. The anonymous CommentListener built in onCreateViewHolder looks that position up in
 * comments before calling the caller's CommentActionListener. A tap on a load-more row goes
 * through onLoadMoreClick to onLoadMore. The list passed in is read on every count, type and bind
 * call, so any change to it must be followed by the matching RecyclerView notify call.
 */
package activitydetails

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.model.useractivitypost.UserActivityComment
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.widget.UserAvatarView
import app.ui.binding.ActivityCommentBinding
import app.resources.LayoutIds

/**
 * The property getter is renamed for the JVM so that it does not clash with the explicit
 * getComments() below, which would otherwise compile to the same signature.
 */
class ActivityCommentAdapter(
    @get:JvmName("commentList")
    val comments: MutableList<UserActivityComment?>,
    val listener: CommentActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = comments.size

    fun getComments(): MutableList<UserActivityComment?> = comments

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a comment row and type 2 the load-more row; onCreateViewHolder treats any
        // value other than 1 as load-more.
        return if (comments[position] != null) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            comments[position]?.let { holder.bind(it) }
        } else if (holder is LoadMoreViewHolder) {
            // The click listener is set on every bind rather than at creation, so each bind
            // replaces the handler on the recycled view.
            holder.itemView.setOnClickListener {
                onLoadMoreClick(it)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            CommentViewHolder(
                ActivityCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                object : CommentListener {
                    override fun onUserClick(userId: String) {
                        listener.onUserProfileClick(userId)
                    }

                    // A comment whose user or user id is null is ignored, so a tap on its picture
                    // or name then does nothing.
                    override fun onCommentClicked(position: Int) {
                        comments[position]?.user?.id?.let {
                            listener.onUserProfileClick(
                                it
                            )
                        }
                    }

                    // Null entries, which are load-more rows, are skipped; a comment is handed
                    // over together with its position.
                    override fun onCommentLongClick(position: Int) {
                        comments[position]?.let { listener.onCommentAction(it, position) }
                    }
                }
            )
        } else {
            LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.cell_activity_social_comment_load_more, parent, false)
            )
        }
    }


    /**
     * The clicked view is not used; each tap on a load-more row makes one onLoadMore call.
     */
    private fun onLoadMoreClick(view: View) {
        listener.onLoadMore()
    }

    /** ViewHolder for activity comments */
    class CommentViewHolder(
        binding: ActivityCommentBinding,
        private val listener: CommentListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val layout: ConstraintLayout = binding.layout
        private val profilePicture: UserAvatarView = binding.imageUserActivityCommentProfilePicture
        private val nameText: TextView = binding.textUserActivityCommentName
        private val proBadgeImage: ImageView = binding.imageUserActivityCommentProBadge
        private val commentText: TextView = binding.textUserActivityCommentComment
        private val timePastText: TextView = binding.textUserActivityCommentTimePast

        /**
         * Taps on the picture and the name go to onCommentClicked. Long presses on the whole row,
         * picture, name or comment text all go to onCommentLongPressed. The comment text has no
         * click listener of its own.
         */
        init {
            profilePicture.setOnClickListener { onCommentClicked() }
            nameText.setOnClickListener { onCommentClicked() }

            layout.setOnLongClickListener { onCommentLongPressed() }
            profilePicture.setOnLongClickListener { onCommentLongPressed() }
            nameText.setOnLongClickListener { onCommentLongPressed() }
            commentText.setOnLongClickListener { onCommentLongPressed() }
        }

        fun bind(userActivityComment: UserActivityComment) {
            profilePicture.setAvatar(userActivityComment.user)
            nameText.text = userActivityComment.user.fullName
            proBadgeImage.visibility =
                if (userActivityComment.user.isProUser()) View.VISIBLE else View.GONE
            // The holder's CommentListener is passed in, and its onUserClick forwards the id to
            // onUserProfileClick.
            commentText.text = userActivityComment.getTagSupportedComment(listener)
            // LinkMovementMethod makes clickable spans in the comment respond to taps; without it
            // they are drawn but ignore touches.
            commentText.movementMethod = LinkMovementMethod.getInstance()
            timePastText.text =
                UnitFormatter.formatDateRelative(userActivityComment.timestamp)
        }

        private fun onCommentClicked() {
            listener.onCommentClicked(bindingAdapterPosition)
        }

        /**
         * Returning true consumes the long press, so the view does not also deliver a normal click
         * afterwards.
         */
        private fun onCommentLongPressed(): Boolean {
            listener.onCommentLongClick(bindingAdapterPosition)
            return true
        }
    }

    /**
     * Extends the formatter's user-click listener, so one object serves both the comment text and
     * the row events.
     */
    interface CommentListener : UnitFormatter.MeasureFormatter.OnUserClickListener {
        fun onCommentClicked(position: Int)

        fun onCommentLongClick(position: Int)
    }

    interface CommentActionListener {
        fun onUserProfileClick(userId: String)
        fun onCommentAction(comment: UserActivityComment, position: Int)
        fun onLoadMore()
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object
}
