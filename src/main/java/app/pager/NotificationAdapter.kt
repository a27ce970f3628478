/*
 * Shows a paged list of notifications in a RecyclerView, ending in a loading row while more pages
 * are expected. appendNotifications filters each incoming page, swaps the old loading row for the
 * new items, tells the listener, and re-adds a null entry when the page is not the last one.
 * getItemViewType turns that null into view type 0 and every real item into type 1, and
 * onCreateViewHolder builds the matching holder. A click on a cell looks up the item at its
 * current position, passes it to the listener and rebinds that cell.
 */
package app.pager

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds
import app.resources.DrawableIds

import app.ui.binding.GenericEmptyItemBinding
import app.ui.binding.NotificationCellBinding

import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.NotificationType
import com.lorvitia.formandroid.util.UnitFormatter

import kotlin.math.roundToInt

/**
 * The listener is told when the list has grown and when a notification is tapped.
 */
class NotificationAdapter(
    private val listener: NotificationAdapter.Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun onNotificationClicked(notification: Notification)
        fun onNotificationsUpdated()
    }

    /**
     * A null may only appear as the last entry, where it stands for the loading row.
     * appendNotifications keeps it that way by removing any trailing null before it adds items.
     */
    private val notifications: MutableList<Notification?> = mutableListOf()

    override fun getItemCount() = notifications.size

    // 1 = notification cell, 0 = trailing loading item (null entry)
    override fun getItemViewType(position: Int): Int {
        return if (notifications[position] != null) 1 else 0
    }

    /**
     * Entries with no type, or whose type NotificationType.fromString maps to null, are removed
     * through the iterator, so the caller's list loses them too. For a page of 3 where 1 has an
     * unknown type and isComplete is false, the old placeholder is dropped, 2 items are added and
     * then 1 new null follows them.
     */
    fun appendNotifications(notificationsList: MutableList<Notification>, isComplete: Boolean) {
        val notificationsIterator = notificationsList.iterator()
        while (notificationsIterator.hasNext()) {
            val notification = notificationsIterator.next()
            if (notification.notificationType?.let { NotificationType.fromString(it) } == null)
                notificationsIterator.remove()
        }
        if (notifications.size > 0 && notifications.lastOrNull() == null)
            notifications.removeAt(notifications.size - 1)
        notifications.addAll(notificationsList)
        // The listener runs before the placeholder is put back and before the views are refreshed.
        listener.onNotificationsUpdated()
        if (!isComplete)
            notifications.add(null)
        notifyDataSetChanged()
    }

    fun clearNotifications() {
        notifications.clear()
        notifyDataSetChanged()
    }

    /**
     * Each holder gets its own click callback from onCreateViewHolder, which reports only the
     * position. The adapter then finds the item itself.
     */
    class NotificationViewHolder(
        binding: NotificationCellBinding,
        listener: NotificationAdapter.OnItemClickListener,
    ): RecyclerView.ViewHolder(binding.root) {

        private val cellLayout = binding.container
        private val userAvatar = binding.notificationUserImage
        private val goalIcon = binding.notificationGoalIcon
        private val sentTimeView = binding.notificationUserSentTime
        private val messageView = binding.notificationUserMessage
        private val context = binding.root.context

        init {
            cellLayout.setOnClickListener {
                // The position is read when the click happens, so it matches the item's current
                // place in the adapter. A cell being removed or rebound has none, and its tap is
                // ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(bindingAdapterPosition)
            }
        }

        /**
         * This list differs from isFeatured only by "activityUpload". Such an item shows its text
         * without the name styling but still gets the user's avatar instead of an icon.
         */
        private fun isHighlighted(notification: Notification): Boolean = notification.notificationType == "goalAchievement" ||
                notification.notificationType == "pendingSync" ||
                notification.notificationType == "newFeature" ||
                notification.notificationType == "activityUpload" ||
                notification.notificationType == "planCompleted" ||
                notification.notificationType == "syncPlan" ||
                notification.notificationType == "syncPlanSuccess"

        private fun isFeatured(notification: Notification): Boolean = notification.notificationType == "goalAchievement" ||
                notification.notificationType == "pendingSync" ||
                notification.notificationType == "newFeature" ||
                notification.notificationType == "planCompleted" ||
                notification.notificationType == "syncPlan" ||
                notification.notificationType == "syncPlanSuccess"

        /**
         * The avatar is hidden, not removed, so the cell keeps its layout size. Only "pendingSync"
         * gets an 8 dp padding, and "goalAchievement" sets the image alone, with no background or
         * tint.
         */
        private fun bindIcon(type: String) {
            userAvatar.visibility = View.INVISIBLE
            goalIcon.visibility = View.VISIBLE

            when (type) {
                "goalAchievement" -> goalIcon.setImageResource(DrawableIds.ic_goal_rings)
                "planCompleted", "syncPlan", "syncPlanSuccess" -> {
                    goalIcon.setImageResource(DrawableIds.ic_plan)
                    goalIcon.setBackgroundResource(DrawableIds.noti_pendingsync_background)
                    goalIcon.setColorFilter(AppResources.getColor(ColorIds.elevation9))
                }
                "pendingSync" -> {
                    goalIcon.setImageResource(DrawableIds.ic_goggles_tab)
                    goalIcon.setBackgroundResource(DrawableIds.noti_pendingsync_background)
                    goalIcon.setColorFilter(AppResources.getColor(ColorIds.elevation9))
                    val padding = DensityUtils.dpToPx(8f).roundToInt()
                    goalIcon.setPadding(padding, padding, padding, padding)
                }
                "newFeature" -> {
                    goalIcon.setImageResource(DrawableIds.ic_newfeature)
                    goalIcon.setBackgroundResource(DrawableIds.noti_newfeature_background)
                    goalIcon.setColorFilter(AppResources.getColor(ColorIds.elevation9))
                }
            }
        }

        /**
         * Mirrors bindIcon: the icon goes invisible and the subject user's avatar is shown in its
         * place.
         */
        private fun bindAvatar(notification: Notification) {
            userAvatar.visibility = View.VISIBLE
            goalIcon.visibility = View.INVISIBLE
            userAvatar.setAvatar(notification.subjectUser)
        }

        /**
         * Every view is set on each call because RecyclerView reuses holders across different
         * notifications.
         */
        fun bind(notification: Notification) {
            val backgroundColor = if (notification.isRead)
                ColorIds.colorNotificationRead else ColorIds.elevation24
            cellLayout.setBackgroundColor(AppResources.getColor(backgroundColor))
            sentTimeView.text = UnitFormatter.formatDateTimeShort(notification.date)

            if (isHighlighted(notification))
                messageView.text = notification.notificationContents
            else {
                // Both spans cover the first fullName.length characters, so the text is expected
                // to begin with the user's name. A 6-character name makes characters 0 to 5 bold
                // and tinted.
                val messageContents = SpannableStringBuilder(notification.notificationContents)
                messageContents.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, notification.subjectUser.fullName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                messageContents.setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.secondaryWhite)),
                    0, notification.subjectUser.fullName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                messageView.text = messageContents
            }

            if (isFeatured(notification))
                bindIcon(notification.notificationType)
            else
                bindAvatar(notification)
        }

    }

    /**
     * Has no fields and needs no binding, since the loading row shows fixed content.
     */
    class LoadingViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView)

    /**
     * Only real notifications are bound. The loading holder has nothing to fill in, and a null
     * entry is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder)
            notifications[position]?.let { holder.bind(it) }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * viewType 1 must match the value getItemViewType returns for non-null entries. Any other
     * value builds the loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val itemClickListener = object: OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The item is read from the list at click time, so a list changed by later
                    // appends still gives the right notification.
                    if (notifications[position] != null) {
                        listener.onNotificationClicked(notifications[position] as Notification)
                        // bind reads isRead, so any change the listener makes to the item shows
                        // once the cell is rebound.
                        notifyItemChanged(position)
                    }
                }
            }
            val binding = NotificationCellBinding.inflate(inflater, parent, false)
            NotificationViewHolder(binding, itemClickListener)
        }
        else {
            val binding = GenericEmptyItemBinding.inflate(inflater, parent, false)
            LoadingViewHolder(binding.root)
        }
    }

    companion object

}
