/*
 * Gives typed access to the fourteen child views of an open-water swim analytics cell whose root
 * is a ConstraintLayout: three charts with their icons, a seek bar, three text views, two barriers
 * and two plain views. inflate builds the tree from the cell layout and passes its root to bind.
 * bind resolves every child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Only after all fourteen are found is the root cast and the private
 * constructor called, so a binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.OpenWaterActivityChart;

import app.resources.LayoutIds;
import app.resources.ViewIds;

// View binding for the cell_ow_activity_swim_analytics layout.
public final class OpenWaterSwimAnalyticsBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * The two Barriers are layout helpers, yet bind requires them like any visible child, so
     * removing either from the layout makes bind throw.
     */
    public final Barrier labelEndBarrier;
    public final Barrier labelStartBarrier;
    public final ImageView heartRateIcon;
    public final ImageView pacePer100Icon;
    public final ImageView strokeRateIcon;
    /**
     * The three charts share the type OpenWaterActivityChart and differ only by the id each was
     * found under.
     */
    public final OpenWaterActivityChart heartRateChart;
    public final OpenWaterActivityChart pacePer100Chart;
    public final OpenWaterActivityChart strokeRateChart;
    public final SeekBar seekBar;
    public final TextView distanceLabel;
    public final TextView timeLabel;
    public final TextView titleText;
    /**
     * labelBackground and tracker are typed as plain View, so any view class with the matching id
     * satisfies the lookup.
     */
    public final View labelBackground;
    public final View tracker;

    /**
     * Many parameters share a type: three ImageViews, three charts, three TextViews, two Barriers
     * and two Views. Reordering them here or in the call in bind compiles silently and wires
     * fields to the wrong views.
     */
    private OpenWaterSwimAnalyticsBinding(
        ConstraintLayout root,
        Barrier labelEndBarrier,
        Barrier labelStartBarrier,
        ImageView heartRateIcon,
        ImageView pacePer100Icon,
        ImageView strokeRateIcon,
        OpenWaterActivityChart heartRateChart,
        OpenWaterActivityChart pacePer100Chart,
        OpenWaterActivityChart strokeRateChart,
        SeekBar seekBar,
        TextView distanceLabel,
        TextView timeLabel,
        TextView titleText,
        View labelBackground,
        View tracker
    ) {
        this.root = root;
        this.labelEndBarrier = labelEndBarrier;
        this.labelStartBarrier = labelStartBarrier;
        this.heartRateIcon = heartRateIcon;
        this.pacePer100Icon = pacePer100Icon;
        this.strokeRateIcon = strokeRateIcon;
        this.heartRateChart = heartRateChart;
        this.pacePer100Chart = pacePer100Chart;
        this.strokeRateChart = strokeRateChart;
        this.seekBar = seekBar;
        this.distanceLabel = distanceLabel;
        this.timeLabel = timeLabel;
        this.titleText = titleText;
        this.labelBackground = labelBackground;
        this.tracker = tracker;
    }

    /**
     * The id variable is overwritten before each lookup, so when a check fails it still holds that
     * lookup's id and the message names the right resource.
     */
    public static OpenWaterSwimAnalyticsBinding bind(View rootView) {
        int id;

        id = ViewIds.barrier_activityOpenWater_swimAnalyticsTrackerLabelEnd;
        Barrier labelEndBarrier = ViewBindings.findChildViewById(rootView, id);
        if (labelEndBarrier == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.barrier_activityOpenWater_swimAnalyticsTrackerLabelStart;
        Barrier labelStartBarrier = ViewBindings.findChildViewById(rootView, id);
        if (labelStartBarrier == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_activityOpenWater_heartRateTracker;
        ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
        if (heartRateIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_activityOpenWater_pacePer100Tracker;
        ImageView pacePer100Icon = ViewBindings.findChildViewById(rootView, id);
        if (pacePer100Icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.image_activityOpenWater_strokeRateTracker;
        ImageView strokeRateIcon = ViewBindings.findChildViewById(rootView, id);
        if (strokeRateIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The chart ids carry a layout prefix, but the result is assigned as
        // OpenWaterActivityChart, so a view of another class under that id fails with a
        // ClassCastException at this assignment.
        id = ViewIds.layout_activityOpenWater_heartRateChart;
        OpenWaterActivityChart heartRateChart = ViewBindings.findChildViewById(rootView, id);
        if (heartRateChart == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.layout_activityOpenWater_pacePer100Chart;
        OpenWaterActivityChart pacePer100Chart = ViewBindings.findChildViewById(rootView, id);
        if (pacePer100Chart == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.layout_activityOpenWater_strokeRateChart;
        OpenWaterActivityChart strokeRateChart = ViewBindings.findChildViewById(rootView, id);
        if (strokeRateChart == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The seek bar is found like the other children; bind only stores it and sets no listener
        // on it.
        id = ViewIds.seekBar_activityOpenWater_swimAnalytics;
        SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_activityOpenWater_swimAnalyticsDistanceLabel;
        TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
        if (distanceLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_activityOpenWater_swimAnalyticsTimeLabel;
        TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
        if (timeLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_activityOpenWater_swimAnalyticsTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.view_activityOpenWater_swimAnalyticsLabelBackground;
        View labelBackground = ViewBindings.findChildViewById(rootView, id);
        if (labelBackground == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.view_activityOpenWater_swimAnalyticsTracker;
        View tracker = ViewBindings.findChildViewById(rootView, id);
        if (tracker == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The argument list must follow the constructor's parameter order exactly, for example
        // heartRateChart, then pacePer100Chart, then strokeRateChart, or same-typed fields swap.
        return new OpenWaterSwimAnalyticsBinding(
            (ConstraintLayout) rootView,
            labelEndBarrier,
            labelStartBarrier,
            heartRateIcon,
            pacePer100Icon,
            strokeRateIcon,
            heartRateChart,
            pacePer100Chart,
            strokeRateChart,
            seekBar,
            distanceLabel,
            timeLabel,
            titleText,
            labelBackground,
            tracker
        );
    }

    /**
     * Inflating unattached makes inflate return the cell's own root, which bind requires, and a
     * non-null parent still provides layout params for that root. The cell is attached by hand
     * only when attachToParent is true, and a null parent in that case throws at addView.
     */
    public static OpenWaterSwimAnalyticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(LayoutIds.cell_ow_activity_swim_analytics, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers can use it without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
