/*
 * Binds a home-screen card that shows the last activity. Its ConstraintLayout root holds plain
 * views plus three included tiles. inflate creates the layout and passes its root to bind. bind
 * finds each child by id in order; for each tile, it passes the found subview to that tile
 * binding's own bind and stores the resulting nested binding rather than the view. A missing
 * direct child stops the process with a NullPointerException naming its id, and the constructor
 * runs only after all eight lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class HomeLastActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView locationIcon;

    /**
     * Holds the binding built from the included tile's view, not the view itself, so the tile's
     * inner views are reached through this object.
     */
    @NonNull
    public final FeedPoolTileBinding feedPoolTile;

    @NonNull
    public final CardView swimCard;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FeedOwsTileNoGpsBinding owsNoGpsTile;

    @NonNull
    public final FeedOwsTileGpsBinding owsTile;

    @NonNull
    public final TextView lastActivityText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView timePastText;

    /**
     * Parameters follow bind's lookup order, except that the three text views come last. Each is
     * stored once in a final field.
     */
    private HomeLastActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView locationIcon,
            @NonNull FeedPoolTileBinding feedPoolTile, @NonNull CardView swimCard,
            @NonNull FeedOwsTileNoGpsBinding owsNoGpsTile, @NonNull FeedOwsTileGpsBinding owsTile,
            @NonNull TextView locationText, @NonNull TextView timePastText, @NonNull TextView lastActivityText) {
        this.rootView = rootView;
        this.locationIcon = locationIcon;
        this.feedPoolTile = feedPoolTile;
        this.swimCard = swimCard;
        this.owsNoGpsTile = owsNoGpsTile;
        this.owsTile = owsTile;
        this.locationText = locationText;
        this.timePastText = timePastText;
        this.lastActivityText = lastActivityText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it. When it
     * is false, a null parent is accepted and the inflated card stays detached.
     */
    @NonNull
    public static HomeLastActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, inflate returns the card's own root, which is what bind needs.
        // Attaching is then done separately.
        View root = inflater.inflate(LayoutIds.cell_home_last_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLastActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The nested bind calls run in the middle of the sequence. FeedPoolTileBinding.bind
        // executes before swimCard is looked up, so an exception it throws is not caught here,
        // propagates out, and leaves the later views unchecked.
        missingId: {
            id = ViewIds.image_activity_location;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = ViewIds.layout_feed_pool_tile;
            View feedPoolTileView = ViewBindings.findChildViewById(rootView, id);
            if (feedPoolTileView == null) {
                break missingId;
            }
            // This line is reached only after the tile view was found, so the nested bind never
            // receives null.
            FeedPoolTileBinding feedPoolTile = FeedPoolTileBinding.bind(feedPoolTileView);

            id = ViewIds.layout_home_lastActivity_swimCard;
            CardView swimCard = ViewBindings.findChildViewById(rootView, id);
            if (swimCard == null) {
                break missingId;
            }

            id = ViewIds.layout_home_OWS_noGps_tile;
            View owsNoGpsTileView = ViewBindings.findChildViewById(rootView, id);
            if (owsNoGpsTileView == null) {
                break missingId;
            }
            FeedOwsTileNoGpsBinding owsNoGpsTile = FeedOwsTileNoGpsBinding.bind(owsNoGpsTileView);

            id = ViewIds.layout_home_OWS_tile;
            View owsTileView = ViewBindings.findChildViewById(rootView, id);
            if (owsTileView == null) {
                break missingId;
            }
            FeedOwsTileGpsBinding owsTile = FeedOwsTileGpsBinding.bind(owsTileView);

            id = ViewIds.text_activity_location;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = ViewIds.text_activity_timePast;
            TextView timePastText = ViewBindings.findChildViewById(rootView, id);
            if (timePastText == null) {
                break missingId;
            }

            id = ViewIds.text_home_lastActivity;
            TextView lastActivityText = ViewBindings.findChildViewById(rootView, id);
            if (lastActivityText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException for any other root
            // type, after every lookup and nested bind has run.
            return new HomeLastActivityBinding((ConstraintLayout) rootView, locationIcon, feedPoolTile, swimCard,
                    owsNoGpsTile, owsTile, locationText, timePastText, lastActivityText);
        }
        // id is the last value written before the break, which is the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
