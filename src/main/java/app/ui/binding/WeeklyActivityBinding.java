/*
 * Binds a weekly activity cell holding two bar charts, a tab layout, a divider, five text views
 * and two included layouts, all under a ConstraintLayout root. The included legend and title
 * layouts are each found by id and passed to their own binding class, so the result nests two
 * child bindings beside plain views. inflate creates the layout and hands its root to bind, while
 * bind alone serves views that are already inflated. bind checks all eleven ids in a fixed order
 * and stops with a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the layout that represents cell_profile_weekly_activity. The instance of
 * WeeklyActivityBinding class contains a property for each view that has an id in the layout.
 */
public final class WeeklyActivityBinding implements ViewBinding {
    /**
     * Root of the bound cell; every public field refers to a view found beneath it or a binding
     * built from one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.chart_bio_distanceWeeklyActivityChart'
     */
    @NonNull
    public final BarChart chartBioDistanceWeeklyActivityChart;

    /**
     * 'R.id.chart_bio_distanceWeeklyActivityDots'
     */
    @NonNull
    public final DistanceLegendBinding chartBioDistanceWeeklyActivityDots;

    /**
     * 'R.id.chart_bio_distanceWeeklyActivityTitles'
     */
    @NonNull
    public final SwimBioBinding chartBioDistanceWeeklyActivityTitles;

    /**
     * 'R.id.chart_bio_timeWeeklyActivityChart'
     */
    @NonNull
    public final BarChart chartBioTimeWeeklyActivityChart;

    /**
     * 'R.id.divider'
     */
    @NonNull
    public final View divider;

    /**
     * 'R.id.tab_bio_distanceTime'
     */
    @NonNull
    public final TabLayout tabBioDistanceTime;

    /**
     * 'R.id.title_bio_weeklyActivityDistance'
     */
    @NonNull
    public final TextView titleBioWeeklyActivityDistance;

    /**
     * 'R.id.title_bio_weeklyActivityTime_lastWeek'
     */
    @NonNull
    public final TextView titleBioWeeklyActivityTimeLastWeek;

    /**
     * 'R.id.title_bio_weeklyActivityTime_lastWeek_content'
     */
    @NonNull
    public final TextView titleBioWeeklyActivityTimeLastWeekContent;

    /**
     * 'R.id.title_bio_weeklyActivityTime_thisWeek'
     */
    @NonNull
    public final TextView titleBioWeeklyActivityTimeThisWeek;

    /**
     * 'R.id.title_bio_weeklyActivityTime_thisWeek_content'
     */
    @NonNull
    public final TextView titleBioWeeklyActivityTimeThisWeekContent;

    /**
     * Private, so a binding exists only once bind has found all eleven views; the parameters
     * follow the field order.
     */
    private WeeklyActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull BarChart distanceChart, @NonNull DistanceLegendBinding distanceDots,
            @NonNull SwimBioBinding distanceTitles, @NonNull BarChart timeChart,
            @NonNull View divider, @NonNull TabLayout tabLayout,
            @NonNull TextView distanceTitle, @NonNull TextView lastWeekTimeTitle,
            @NonNull TextView lastWeekTimeContent, @NonNull TextView thisWeekTimeTitle,
            @NonNull TextView thisWeekTimeContent) {
        this.rootView = rootView;
        this.chartBioDistanceWeeklyActivityChart = distanceChart;
        this.chartBioDistanceWeeklyActivityDots = distanceDots;
        this.chartBioDistanceWeeklyActivityTitles = distanceTitles;
        this.chartBioTimeWeeklyActivityChart = timeChart;
        this.divider = divider;
        this.tabBioDistanceTime = tabLayout;
        this.titleBioWeeklyActivityDistance = distanceTitle;
        this.titleBioWeeklyActivityTimeLastWeek = lastWeekTimeTitle;
        this.titleBioWeeklyActivityTimeLastWeekContent = lastWeekTimeContent;
        this.titleBioWeeklyActivityTimeThisWeek = thisWeekTimeTitle;
        this.titleBioWeeklyActivityTimeThisWeekContent = thisWeekTimeContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeeklyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params to the inflated root without adopting it; the root
        // joins parent only when attachToParent is true.
        View root = inflater.inflate(app.resources.LayoutIds.cell_profile_weekly_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeeklyActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The first null breaks out with id still set to that lookup; for example, if the two
        // charts, the two includes and the divider are found but the tab layout is not, the
        // message names tab_bio_distanceTime and none of the five text views is looked up.
        missingId: {
            id = app.resources.ViewIds.chart_bio_distanceWeeklyActivityChart;
            // The generic lookup casts on assignment, so the view under this id must be a BarChart
            // or a subclass, otherwise ClassCastException is thrown instead of the missing-view
            // exception.
            BarChart distanceChart = ViewBindings.findChildViewById(rootView, id);
            if (distanceChart == null) {
                break missingId;
            }

            id = app.resources.ViewIds.chart_bio_distanceWeeklyActivityDots;
            // Only a plain View is requested, because typed access to the legend's contents comes
            // from the DistanceLegendBinding built from this view just below.
            View distanceDots = ViewBindings.findChildViewById(rootView, id);
            if (distanceDots == null) {
                break missingId;
            }
            // Built as soon as its root is found; an exception from this nested bind leaves the
            // method before the remaining ids are checked.
            DistanceLegendBinding distanceDotsBinding = DistanceLegendBinding.bind(distanceDots);

            id = app.resources.ViewIds.chart_bio_distanceWeeklyActivityTitles;
            View distanceTitles = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitles == null) {
                break missingId;
            }
            // The second included layout, bound the same way as the legend above it.
            SwimBioBinding distanceTitlesBinding = SwimBioBinding.bind(distanceTitles);

            id = app.resources.ViewIds.chart_bio_timeWeeklyActivityChart;
            // A second BarChart, held in its own field; unlike the distance chart, no legend or
            // title binding is paired with it in this class.
            BarChart timeChart = ViewBindings.findChildViewById(rootView, id);
            if (timeChart == null) {
                break missingId;
            }

            // Unlike the other ids, this one carries no bio or weekly activity prefix; the layout
            // must use exactly this name or bind fails on it.
            id = app.resources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = app.resources.ViewIds.tab_bio_distanceTime;
            // Must be a TabLayout or a subclass, since the assignment casts the looked-up view.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.title_bio_weeklyActivityDistance;
            TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitle == null) {
                break missingId;
            }

            // The four week texts are checked last-week title, last-week content, then the
            // this-week pair, matching the field and parameter order.
            id = app.resources.ViewIds.title_bio_weeklyActivityTime_lastWeek;
            TextView lastWeekTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekTimeTitle == null) {
                break missingId;
            }

            id = app.resources.ViewIds.title_bio_weeklyActivityTime_lastWeek_content;
            TextView lastWeekTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (lastWeekTimeContent == null) {
                break missingId;
            }

            id = app.resources.ViewIds.title_bio_weeklyActivityTime_thisWeek;
            TextView thisWeekTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekTimeTitle == null) {
                break missingId;
            }

            id = app.resources.ViewIds.title_bio_weeklyActivityTime_thisWeek_content;
            TextView thisWeekTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekTimeContent == null) {
                break missingId;
            }

            // Several arguments share the type TextView or BarChart, so the compiler cannot catch
            // a swapped pair; this order must match the constructor's parameter list exactly or
            // views land in the wrong fields.
            return new WeeklyActivityBinding((ConstraintLayout) rootView, distanceChart,
                    distanceDotsBinding, distanceTitlesBinding, timeChart, divider, tabLayout,
                    distanceTitle, lastWeekTimeTitle, lastWeekTimeContent, thisWeekTimeTitle,
                    thisWeekTimeContent);
        }
        // getResourceName turns the numeric id into its resource name so the message identifies
        // the layout element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
