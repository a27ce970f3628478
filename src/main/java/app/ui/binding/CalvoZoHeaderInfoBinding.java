/*
 * Binds an already-inflated header layout to typed references. bind searches the given root for
 * eleven required children (two ImageViews, one nested ConstraintLayout and eight TextViews) and
 * hands them to a private constructor that stores each in a public final field. Lookups run in a
 * fixed order and stop at the first null, whose resource name then goes into the thrown
 * NullPointerException. Only bind is offered, so the caller provides the layout's root, which must
 * be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalvoZoHeaderInfoBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    
    public final ImageView imageCalvoZoHeaderInfoInfoIcon;
    
    public final ImageView imageCalvoZoHeaderInfoScoreArrow;
    
    /**
     * A nested ConstraintLayout found by ID. Because the field is typed as ConstraintLayout, bind
     * fails with ClassCastException if the layout puts another class under
     * layout_calvoZoHeaderInfo_scoreStack.
     */
    public final ConstraintLayout scoreStack;
    
    public final TextView textCalvoZoHeaderInfoDegree;
    
    public final TextView textCalvoZoHeaderInfoLastFiveSwims;
    
    public final TextView textCalvoZoHeaderInfoLevel;
    
    public final TextView textCalvoZoHeaderInfoLevelDesc;
    
    public final TextView textCalvoZoHeaderInfoLevelPoints;
    
    public final TextView textCalvoZoHeaderInfoLevelPointsDesc;
    
    public final TextView textCalvoZoHeaderInfoScore;
    
    public final TextView textCalvoZoHeaderInfoScoreDiff;

    /**
     * The eight TextView parameters are matched by position, so swapping two arguments in bind
     * compiles but puts a view in the wrong field. The order is degree, lastFiveSwims, level,
     * levelDesc, levelPoints, levelPointsDesc, score, scoreDiff.
     */
    private CalvoZoHeaderInfoBinding(
            ConstraintLayout root,
            ImageView infoIcon,
            ImageView scoreArrow,
            ConstraintLayout scoreStack,
            TextView degreeText,
            TextView lastFiveSwimsText,
            TextView levelText,
            TextView levelDescText,
            TextView levelPointsText,
            TextView levelPointsDescText,
            TextView scoreText,
            TextView scoreDiffText) {
        this.root = root;
        this.imageCalvoZoHeaderInfoInfoIcon = infoIcon;
        this.imageCalvoZoHeaderInfoScoreArrow = scoreArrow;
        this.scoreStack = scoreStack;
        this.textCalvoZoHeaderInfoDegree = degreeText;
        this.textCalvoZoHeaderInfoLastFiveSwims = lastFiveSwimsText;
        this.textCalvoZoHeaderInfoLevel = levelText;
        this.textCalvoZoHeaderInfoLevelDesc = levelDescText;
        this.textCalvoZoHeaderInfoLevelPoints = levelPointsText;
        this.textCalvoZoHeaderInfoLevelPointsDesc = levelPointsDescText;
        this.textCalvoZoHeaderInfoScore = scoreText;
        this.textCalvoZoHeaderInfoScoreDiff = scoreDiffText;
    }
    
    /**
     * A covariant override of ViewBinding.getRoot that returns the root as ConstraintLayout, so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * rootView must be a ConstraintLayout holding every ID sought below. Its cast happens only
     * inside the final constructor call, after all eleven lookups.
     */
    public static CalvoZoHeaderInfoBinding bind(View rootView) {
        
        // Each lookup sets viewId first, so on a null result the ID left in viewId is exactly the
        // one that was not found.
        int viewId = app.resources.ViewIds.image_calvoZoHeaderInfo_infoIcon;
        ImageView infoIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (infoIcon != null) {
            
            viewId = app.resources.ViewIds.image_calvoZoHeaderInfo_scoreArrow;
            ImageView scoreArrow = ViewBindings.findChildViewById(rootView, viewId);
            if (scoreArrow != null) {
                
                // The nested stack is sought before the TextViews; if it is absent, none of the
                // eight text lookups runs.
                viewId = app.resources.ViewIds.layout_calvoZoHeaderInfo_scoreStack;
                ConstraintLayout scoreStack = ViewBindings.findChildViewById(rootView, viewId);
                if (scoreStack != null) {
                    
                    viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_degree;
                    TextView degreeText = ViewBindings.findChildViewById(rootView, viewId);
                    if (degreeText != null) {
                        
                        viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_lastFiveSwims;
                        TextView lastFiveSwimsText = ViewBindings.findChildViewById(rootView, viewId);
                        if (lastFiveSwimsText != null) {
                            
                            viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_level;
                            TextView levelText = ViewBindings.findChildViewById(rootView, viewId);
                            if (levelText != null) {
                                
                                viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_levelDesc;
                                TextView levelDescText = ViewBindings.findChildViewById(rootView, viewId);
                                if (levelDescText != null) {
                                    
                                    viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_levelPoints;
                                    TextView levelPointsText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (levelPointsText != null) {
                                        
                                        viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_levelPointsDesc;
                                        TextView levelPointsDescText = ViewBindings.findChildViewById(rootView, viewId);
                                        if (levelPointsDescText != null) {
                                            
                                            viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_score;
                                            TextView scoreText = ViewBindings.findChildViewById(rootView, viewId);
                                            if (scoreText != null) {
                                                
                                                // This is the last lookup. Reaching the constructor
                                                // means all eleven fields are non-null, so callers
                                                // need no null checks on them.
                                                viewId = app.resources.ViewIds.text_calvoZoHeaderInfo_scoreDiff;
                                                TextView scoreDiffText = ViewBindings.findChildViewById(rootView, viewId);
                                                if (scoreDiffText != null) {
                                                    
                                                    return new CalvoZoHeaderInfoBinding(
                                                            (ConstraintLayout) rootView,
                                                            infoIcon,
                                                            scoreArrow,
                                                            scoreStack,
                                                            degreeText,
                                                            lastFiveSwimsText,
                                                            levelText,
                                                            levelDescText,
                                                            levelPointsText,
                                                            levelPointsDescText,
                                                            scoreText,
                                                            scoreDiffText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if text_calvoZoHeaderInfo_levelPoints is absent, the first seven lookups
        // succeed and viewId stays at that ID. The message then ends with its package:type/entry
        // name from getResourceName.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
}
