/*
 * Builds the swipeable pages of one activity post: a plan hero image page at position 0 and, from
 * position 1, a swim stats tile. The constructor fixes the page count once. instantiateItem
 * inflates and binds the page for a position, adds it to the container and returns the view itself
 * as the page key, which destroyItem later removes. A tap on any page reports to the shared
 * PlanActionListener whether it was the first page.
 */
package activitydetails

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import app.resources.ColorIds
import app.resources.DimenIds

import app.ui.binding.FeedPlanHeroTileBinding
import app.ui.binding.FeedPoolTileBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.viewdatahelpers.ActivityTileHelper

class ActivityPostPagerAdapter(
    private val userActivityPost: UserActivityPost,
    private val listener: ActivityFeedAdapter.PlanActionListener,
) : PagerAdapter() {
    /**
     * Starts at one page and gains a second only when the post reports itself as a plan hero
     * activity. It is never recomputed after init, so getCount stays the same even if the post
     * changes later.
     */
    private var pageCount: Int = 1

    init {
        if (userActivityPost.isPlanHeroActivity()) {
            this.pageCount++
        }
    }

    /**
     * Keys are the page views themselves, so the cast normally succeeds; a key that is not a View
     * is ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let {
            container.removeView(it)
        }
    }

    override fun getCount(): Int {
        return this.pageCount
    }

    override fun getPageWidth(position: Int): Float {
        // With two pages, each takes 0.957 of the pager width, which leaves room for the edge of
        // the neighbouring page; a single page keeps the default full width.
        return if (this.pageCount > 1) 0.957F else super.getPageWidth(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = LayoutInflater.from(context)

        // Position 0 always gets the plan hero tile, even when pageCount is 1, and every other
        // position gets the stats tile. The holders are used only to bind, then dropped, because
        // let returns the root view.
        val pageView: View = if (position == 0) {
            val binding = FeedPlanHeroTileBinding.inflate(inflater, container, false)
            PlanHeroHolder(binding).also { holder ->
                holder.bindPlanHero(this.userActivityPost, binding.root.context)
            }.let { binding.root }
        } else {
            val binding = FeedPoolTileBinding.inflate(inflater, container, false)
            PoolSwimStatsHolder(binding).also { holder ->
                holder.bind(this.userActivityPost, binding.root.context)
            }.let { binding.root }
        }

        pageView.apply {
            // The lambda captures this position, so the listener later learns whether the hero
            // page was the one tapped.
            setOnClickListener { view ->
                notifyPageClicked(position, view)
            }
            container.addView(this)
        }

        return pageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view as its key object, so a view belongs to a key
        // exactly when they are the same view.
        return view == obj
    }

    private fun notifyPageClicked(position: Int, view: View) {
        // The position is reduced to a flag, true for the hero page and false for any other; the
        // tapped view is not passed on.
        this.listener.onPlanPageSelected(position == 0)
    }

    class PlanHeroHolder(binding: FeedPlanHeroTileBinding) {

        private val imageView: ImageView = binding.image

        fun bindPlanHero(userActivityPost: UserActivityPost, context: Context) {
            try {
                val imageUrl = userActivityPost.plan?.planHeroImage?.url
                // With a null or empty URL no request starts, and the view keeps its current alpha
                // and drawable.
                if (!imageUrl.isNullOrEmpty()) {
                    // Hidden first so the loaded image can fade in from invisible once
                    // onResourceReady fires.
                    this.imageView.alpha = 0F
                    Glide
                        .with(context)
                        .load(userActivityPost.plan?.planHeroImage?.url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide handle the failure in its usual way;
                                // the view stays at alpha 0 because nothing fades it in.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Starts a fade to full opacity; returning false still lets Glide
                                // put the drawable into the target.
                                imageView.animate().alpha(1F)
                                return false
                            }
                        })
                        .into(this.imageView)
                }
            }
            catch (e: NullPointerException) {
                // A NullPointerException thrown while building the request is logged with the post
                // id instead of escaping the bind.
                AppLogger.logDebug(TAG, "NullPointerException for plan hero image. activity id: ${userActivityPost.id} $e")
            }
        }
    }

    class PoolSwimStatsHolder(binding: FeedPoolTileBinding) {

        private val swimTitleMiddle: TextView = binding.textFeedPoolSwimStatTitleMiddle
        private val swimValueMiddle: TextView = binding.textFeedPoolSwimStatValueMiddle
        private val swimTitleLeft: TextView = binding.textFeedPoolSwimStatTitleLeft
        private val swimValueLeft: TextView = binding.textFeedPoolSwimStatValueLeft
        private val swimTitleRight: TextView = binding.textFeedPoolSwimStatTitleRight
        private val swimValueRight: TextView = binding.textFeedPoolSwimStatValueRight
        private val formScoreIcon: ImageView = binding.imageFeedPoolSwimFormScoreTitle
        private val formScoreValue: TextView = binding.textFeedPoolSwimFormScoreValue
        private val chartImage: ImageView = binding.imageFeedPoolSwimChart
        private val tileLayout: ConstraintLayout = binding.container
        private val leftStack: LinearLayout = binding.layoutFeedPoolSwimLeftStack
        private val middleStack: LinearLayout = binding.layoutFeedPoolSwimMiddleStack
        private val rightStack: LinearLayout = binding.layoutFeedPoolSwimRightStack

        fun bind(userActivityPost: UserActivityPost, context: Context) {
            // Pool swim posts get the elevation5 chart background, and every other post gets
            // elevation24.
            val backgroundColor = if (userActivityPost.isPoolSwimActivity()) ColorIds.elevation5
                                            else ColorIds.elevation24
            this.chartImage.setBackgroundResource(backgroundColor)
            // The helper receives every view of the tile and returns a triple of content
            // descriptions. They are used in order for the left, middle and right value views.
            val tileContentDescriptions = ActivityTileHelper.bindTile(
                context, TAG, userActivityPost, this.swimTitleLeft,
                this.swimValueLeft, this.swimTitleMiddle, this.swimValueMiddle,
                this.formScoreIcon, this.formScoreValue, this.swimTitleRight,
                this.swimValueRight, this.chartImage, this.leftStack,
                this.middleStack, this.rightStack
            )

            val leftContentDescription = tileContentDescriptions.first
            this.swimValueLeft.contentDescription = leftContentDescription
            val middleContentDescription = tileContentDescriptions.second
            this.swimValueMiddle.contentDescription = middleContentDescription
            val rightContentDescription = tileContentDescriptions.third
            this.swimValueRight.contentDescription = rightContentDescription
            // The tile height comes from the feedPlanHeroCellHeight dimension, truncated to whole
            // pixels; it is set before the page is added to the container.
            this.tileLayout.layoutParams.height = AppResources
                .getDimension(DimenIds.feedPlanHeroCellHeight).toInt()
        }
    }

    companion object {
        private val TAG: String = ActivityPostPagerAdapter::class.java.simpleName
    }

}
