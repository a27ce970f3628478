/*
 * Builds the swipeable tiles for one activity post in a ViewPager, with one or two pages. Page 0
 * is either a GPS tile with a static route map and time, distance and pace, or a no-GPS tile with
 * time, stroke rate, calories and, if present, heart rate. Page 1 is a heart-rate line chart and
 * exists only when the post has both GPS and heart-rate data. instantiateItem inflates a binding,
 * wraps it in a short-lived holder that binds right away, forwards page clicks to the listener and
 * adds the view to the container. The view itself is the page key, which isViewFromObject compares
 * and destroyItem removes.
 */
package activitydetails

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FeedOwsTileGpsBinding
import app.ui.binding.FeedOwsTileNoGpsBinding
import app.ui.binding.HeartRateTileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.MapboxRouteUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.viewdatahelpers.ActivityTileHelper
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.roundToInt
import com.bumptech.glide.load.engine.DiskCacheStrategy
import activitydetails.ActivityFeedAdapter.OwsActionListener

class UserActivityPagerAdapter(private val userActivityPost: UserActivityPost,
    private val listener: OwsActionListener) : PagerAdapter() {

  /**
   * Fixed when the adapter is built. GPS with heart rate gives 2 pages. GPS alone, no data, or
   * heart rate alone gives 1. In the heart-rate-only case the heart rate appears inside the no-GPS
   * tile instead.
   */
  private var pageCount =
      if (userActivityPost.hasGpsData() && userActivityPost.hasHeartRateData()) 2 else 1

  open class GpsTileViewHolder(contentFeedOwsTileGpsBinding: FeedOwsTileGpsBinding) {
    private val mapImage: ImageView = contentFeedOwsTileGpsBinding.imageFeedOwsMap
    val timeView: TextView = contentFeedOwsTileGpsBinding.textFeedOwsTimeValue
    val distanceView: TextView = contentFeedOwsTileGpsBinding.textFeedOwsDistanceValue
    val paceView: TextView = contentFeedOwsTileGpsBinding.textFeedOwsPaceValue
    private val leftStack: LinearLayout = contentFeedOwsTileGpsBinding.layoutFeedOwsLeftStack
    private val middleStack: LinearLayout = contentFeedOwsTileGpsBinding.layoutFeedOwsMiddleStack
    private val rightStack: LinearLayout = contentFeedOwsTileGpsBinding.layoutFeedOwsRightStack

    /**
     * Stored by bind so that loadMap can read it later.
     */
    private var userActivityPost: UserActivityPost? = null

    /**
     * The map stays invisible until Glide reports a ready image. The request is posted to the
     * view's queue so that the measured width and height are read later, once layout has had a
     * chance to run.
     */
    private fun loadMap() {
      mapImage.visibility = View.INVISIBLE
      userActivityPost?.let { userActivityPost ->
        mapImage.post { loadMapInto(mapImage, userActivityPost) }
      }
    }

    private fun loadMapInto(view: ImageView, userActivityPost: UserActivityPost) {
      // If ImageUtil rejects the context, no request is made and the map stays invisible.
      if (!ImageUtil.isContextValid(view.context)) {
        return
      }
      val builder = Glide.with(view.context).load(
        MapboxRouteUtils.getStaticMapUrl(userActivityPost, view.measuredWidth,
          view.measuredHeight))

      // The listener returns false on both paths, so Glide still delivers the result to the
      // target; a failed load leaves the image INVISIBLE.
      builder.listener(
        GpsMapLoadListener(
          view
        )
      )
          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view)
    }

    fun bind(userActivityPost: UserActivityPost) {
      this.userActivityPost = userActivityPost

      loadMap()

      // The tile shows moving duration, not total duration.
      timeView.text =
          UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving)
      timeView.contentDescription = AppResources.getFormattedString(
          StringResourceIds.userActivity_timeMetric_accessibility,
          UnitFormatter.formatDurationWords(userActivityPost.stats.duration.moving))
      distanceView.text = userActivityPost.formattedActivityTotalDistanceWithUnit(
          userActivityPost.stats.distance.total, userActivityPost.shouldShowMetric, false, false, true)
      distanceView.contentDescription =
          AppResources.getString(StringResourceIds.swimMetricsCategoryDistance) + " " + distanceView.text
      paceView.text = ActivityTileHelper.buildPaceValue(userActivityPost)
      paceView.contentDescription = ActivityTileHelper.buildPaceSummary(
        userActivityPost
      )

      // Runs after all three values are set, so it sees the final text of each stack.
      ActivityTileHelper.matchStackWidths(
        leftStack, middleStack, rightStack
      )
    }

    /**
     * Only makes the map visible once the image is ready; returning false lets Glide set the
     * drawable on the view itself.
     */
    class GpsMapLoadListener(private val view: ImageView) : RequestListener<Drawable> {
      override fun onLoadFailed(e: GlideException?, model: Any?,
          target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
      override fun onResourceReady(resource: Drawable, model: Any,
          target: Target<Drawable>?, dataSource: DataSource,
          isFirstResource: Boolean): Boolean {
        view.visibility = View.VISIBLE
        return false
      }
    }
  }

  class HeartRateTileViewHolder(contentFeedOwsTileHeartRateBinding: HeartRateTileBinding) {

    private val chart: LineChart = contentFeedOwsTileHeartRateBinding.chartFeedOwsHeartRate
    private val avgHeartRateView: TextView = contentFeedOwsTileHeartRateBinding.textFeedOwsAvgHeartRateValue
    private val maxHeartRateView: TextView = contentFeedOwsTileHeartRateBinding.textFeedOwsMaxHeartRateValue

    /**
     * Pairs each heart-rate sample with the time at the same index. If the two series differ in
     * length, it returns an empty LineData.
     */
    private fun buildChartData(userActivityPost: UserActivityPost): LineData {
      val entries: MutableList<Entry> = ArrayList()

      val heartRatePoints = userActivityPost.stats.series.heartRate
      val xvalues = userActivityPost.stats.series.time

      if (heartRatePoints.size != xvalues.size) {
        return LineData()
      }

      // -1.0 marks a missing heart rate sample
      var xval = 0
      for (yval in heartRatePoints) {
        if (yval.toDouble() != -1.0) {
          entries.add(Entry(xvalues[xval].toFloat(), yval.toFloat()))
        }
            // The index advances even for skipped samples, so later samples stay aligned with
            // their times. For example, heartRate [120, -1, 130] with time [0, 5, 10] gives points
            // (0,120) and (10,130).
            xval++
      }

      // Create a dataset
      val heartRateDataSet = LineDataSet(entries, "")

      // A filled area under the line uses the chart background drawable; circles are off, and the
      // line is very thin.
      heartRateDataSet.setDrawFilled(true)
      heartRateDataSet.fillDrawable = AppResources.getDrawable(DrawableIds.bg_open_water_heart_rate_chart)

      // Tied to the left axis, whose minimum bind sets to 0 so the fill starts from zero.
      heartRateDataSet.axisDependency = YAxis.AxisDependency.LEFT

      heartRateDataSet.setDrawCircles(false)

      heartRateDataSet.color = AppResources.getColor(ColorIds.heartRateOpenWaterGradientEnd)
      heartRateDataSet.lineWidth = .1f

      // Create a data object with the datasets
      val dataSets: MutableList<ILineDataSet> = ArrayList()
      dataSets.add(heartRateDataSet)

      val data = LineData(dataSets)
      data.setDrawValues(false)

      return data
    }

    /**
     * Turns off all touch, zoom, legend, borders and axes so the chart acts as a static picture.
     * minOffset 0 removes padding, and extraTopOffset 50 leaves room above the peak.
     */
    fun bind(userActivityPost: UserActivityPost) {
      chart.setPinchZoom(false)
      chart.isDoubleTapToZoomEnabled = false
      chart.setTouchEnabled(false)

      // Assigns an empty Description so no description text is drawn on the chart.
      val emptyDescription = Description()
      emptyDescription.text = ""
      chart.description = emptyDescription

      chart.legend.isEnabled = false
      chart.setDrawBorders(false)

      chart.minOffset = 0f

      chart.extraTopOffset = 50f

      val leftAxis = chart.axisLeft
      leftAxis.isEnabled = false
      leftAxis.axisMinimum = 0f

      val rightAxis = chart.axisRight
      rightAxis.isEnabled = false

      val xAxis = chart.xAxis
      xAxis.isEnabled = false

      // The x range spans 0 to the total duration, so a time series that ends early leaves empty
      // space on the right.
      xAxis.axisMinimum = 0f
      xAxis.axisMaximum = userActivityPost.stats.duration.total.toFloat()

      // Data is set after the axes are configured, and invalidate forces a redraw with it.
      chart.data = buildChartData(userActivityPost)
      chart.invalidate()

      avgHeartRateView.text =
          UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg)
      maxHeartRateView.text = UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.max)
    }
  }

  open class NoGpsTileViewHolder(contentFeedOwsTileNoGpsBinding: FeedOwsTileNoGpsBinding) {
    private val container: ConstraintLayout = contentFeedOwsTileNoGpsBinding.container
    val timeView: TextView = contentFeedOwsTileNoGpsBinding.textFeedOwsNonGPSTime
    val strokeRateView: TextView = contentFeedOwsTileNoGpsBinding.textFeedOwsStrokeRateValue
    val caloriesView: TextView = contentFeedOwsTileNoGpsBinding.textFeedOwsCaloriesValue
    val heartRateView: TextView = contentFeedOwsTileNoGpsBinding.textFeedOwsHeartRateValue

    private val divider: View = contentFeedOwsTileNoGpsBinding.dividerFeedOwsRight
    private val leftStack: LinearLayout = contentFeedOwsTileNoGpsBinding.layoutFeedOwsLeftStack
    private val middleStack: LinearLayout = contentFeedOwsTileNoGpsBinding.layoutFeedOwsMiddleStack
    private val rightStack: LinearLayout = contentFeedOwsTileNoGpsBinding.layoutFeedOwsRightStack

    /**
     * When visible, shows the divider and right stack, starts the middle stack at the parent's
     * start, and sizes the left and middle stacks to wrap content. When hidden, removes both,
     * starts the middle stack after the left divider, and sets both widths to 0. In ConstraintSet
     * a width of 0 means match constraints, so the two stacks stretch across the freed space.
     */
    private fun setStacksVisible(visible: Boolean) {
      divider.visibility = if (visible) View.VISIBLE else View.GONE
      rightStack.visibility = if (visible) View.VISIBLE else View.GONE

      // Cloning the container's current constraints first keeps every other constraint intact, so
      // only the changes below are applied.
      val constraintSet = ConstraintSet()
      constraintSet.apply {
        clone(container)
        if (visible) {
          connect(ViewIds.layout_feedOws_middleStack, ConstraintSet.START, ConstraintSet.PARENT_ID,
            ConstraintSet.START)
          constrainWidth(ViewIds.layout_feedOws_leftStack, ConstraintSet.WRAP_CONTENT)
          constrainWidth(ViewIds.layout_feedOws_middleStack, ConstraintSet.WRAP_CONTENT)
        } else {
          connect(ViewIds.layout_feedOws_middleStack, ConstraintSet.START, ViewIds.divider_feedOws_left,
            ConstraintSet.END)
          constrainWidth(ViewIds.layout_feedOws_leftStack, 0)
          constrainWidth(ViewIds.layout_feedOws_middleStack, 0)
        }
        applyTo(container)

      }
    }

    fun bind(userActivityPost: UserActivityPost) {
      timeView.text =
          UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving)
      timeView.contentDescription = AppResources.getFormattedString(
          StringResourceIds.userActivity_timeMetric_accessibility,
          UnitFormatter.formatDurationWords(userActivityPost.stats.duration.moving))

      strokeRateView.text =
          UnitFormatter.formatStrokeRate(userActivityPost.stats.strokes.rate)
      strokeRateView.contentDescription = UnitFormatter.formatStrokeRate(
          userActivityPost.stats.strokes.rate, true)

      // Calories are rounded to the nearest whole number before formatting.
      caloriesView.text = UnitFormatter.formatCountOverTotal(
          userActivityPost.stats.calories.total.roundToInt(), 0, false)
      caloriesView.contentDescription = UnitFormatter.formatCountOverTotal(
          userActivityPost.stats.calories.total.roundToInt(), 0, false, true)

      if (userActivityPost.hasHeartRateData()) {
        heartRateView.text =
            UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg)
        heartRateView.contentDescription = AppResources.getFormattedString(
            StringResourceIds.userActivity_heartRateMetric_accessibility,
            UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg, true))

        setStacksVisible(true)

        ActivityTileHelper.matchStackWidths(
          leftStack, middleStack, rightStack
        )
      } else {
        // With no heart-rate data, heartRateView is left unset and its stack is hidden.
        setStacksVisible(false)
      }
    }
  }

  override fun getCount(): Int {
    return pageCount
  }

  /**
   * For multi-page pagers, show a peek at the next page.
   */
  override fun getPageWidth(position: Int): Float {
    // For example, with 2 pages each page takes 91.7% of the pager width, leaving about 8.3% of
    // the neighbouring page visible.
    return if (pageCount > 1) .917f else super.getPageWidth(position)
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val context = container.context
    val layoutInflater = LayoutInflater.from(context)
    // getCount returns at most 2, so only positions 0 and 1 are normally requested. Position 1
    // exists only when GPS data is present, so page 0 is then always the GPS tile.
    val view: View = when (position) {
      0 -> if (userActivityPost.hasGpsData()) {
        // gps swims
        val binding = FeedOwsTileGpsBinding.inflate(layoutInflater, container, false)
        GpsTileViewHolder(binding).bind(userActivityPost)
        binding.root
      } else {
        // no gps data
        val binding = FeedOwsTileNoGpsBinding.inflate(layoutInflater, container, false)
        NoGpsTileViewHolder(binding).bind(userActivityPost)
        binding.root
      }
      1 -> {
        val binding = HeartRateTileBinding.inflate(layoutInflater, container, false)
        HeartRateTileViewHolder(binding).bind(userActivityPost)
        binding.root
      }
      else -> layoutInflater.inflate(LayoutIds.content_feed_ows_tile_gps, container, false)
    }
    // A tap anywhere on a page, of any kind, goes to onOwsClick.
    view.setOnClickListener { listener.onOwsClick() }
    container.addView(view)
    return view
  }

  /**
   * The key objects are the views returned by instantiateItem, so the safe cast normally succeeds
   * and the view is detached from the container.
   */
  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    val view = obj as? View

    if (view != null) {
      container.removeView(view)
    }
  }

  companion object {

    private val TAG = UserActivityPagerAdapter::class.java.simpleName
  }
}
