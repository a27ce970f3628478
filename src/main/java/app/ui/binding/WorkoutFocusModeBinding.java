/*
 * Binds a workout focus mode panel whose root is a LinearLayout holding an info image and seven
 * text views, exposed as typed fields. Only bind is offered, so the caller passes in a view
 * inflated elsewhere. bind checks the eight ids in a fixed order and either returns a binding that
 * holds every view or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the workout focus mode layout. The instance of
 * WorkoutFocusModeBinding class contains a property for each view that has an id in the layout.
 */
public final class WorkoutFocusModeBinding implements ViewBinding {
    /**
     * Root of the panel; it is a LinearLayout rather than a ConstraintLayout, and the eight public
     * fields are views beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 'R.id.image_workoutFocusMode_info'
     */
    @NonNull
    public final ImageView imageWorkoutFocusModeInfo;

    /**
     * 'R.id.text_workoutFocusMode_headPitch'
     */
    @NonNull
    public final TextView textWorkoutFocusModeHeadPitch;

    /**
     * 'R.id.text_workoutFocusMode_intervalPacing'
     */
    @NonNull
    public final TextView textWorkoutFocusModeIntervalPacing;

    /**
     * 'R.id.text_workoutFocusMode_peakHeadRoll'
     */
    @NonNull
    public final TextView textWorkoutFocusModePeakHeadRoll;

    /**
     * 'R.id.text_workoutFocusMode_setPacing'
     */
    @NonNull
    public final TextView textWorkoutFocusModeSetPacing;

    /**
     * 'R.id.text_workoutFocusMode_timeToNeutral'
     */
    @NonNull
    public final TextView textWorkoutFocusModeTimeToNeutral;

    /**
     * 'R.id.text_workoutFocusMode_title'
     */
    @NonNull
    public final TextView titleText;

    /**
     * 'R.id.text_workoutFocusMode_topPriority'
     */
    @NonNull
    public final TextView textWorkoutFocusModeTopPriority;

    /**
     * Seven of the parameters are TextViews, so only their position decides which field each view
     * lands in.
     */
    private WorkoutFocusModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoImage,
            @NonNull TextView headPitchText, @NonNull TextView intervalPacingText,
            @NonNull TextView peakHeadRollText, @NonNull TextView setPacingText,
            @NonNull TextView timeToNeutralText, @NonNull TextView titleText,
            @NonNull TextView topPriorityText) {
        this.rootView = rootView;
        this.imageWorkoutFocusModeInfo = infoImage;
        this.textWorkoutFocusModeHeadPitch = headPitchText;
        this.textWorkoutFocusModeIntervalPacing = intervalPacingText;
        this.textWorkoutFocusModePeakHeadRoll = peakHeadRollText;
        this.textWorkoutFocusModeSetPacing = setPacingText;
        this.textWorkoutFocusModeTimeToNeutral = timeToNeutralText;
        this.titleText = titleText;
        this.textWorkoutFocusModeTopPriority = topPriorityText;
    }

    /**
     * Narrows the View type declared by ViewBinding to LinearLayout, so callers can use it as one
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutFocusModeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The ids are checked image first, then the texts in field order; for example, if the head
        // pitch and interval pacing texts are found but the peak head roll text is not, id holds
        // text_workoutFocusMode_peakHeadRoll and the remaining four texts are never looked up.
        missingId: {
            id = app.resources.ViewIds.image_workoutFocusMode_info;
            // The assignment casts the looked-up view, so this id must belong to an ImageView or a
            // subclass.
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_headPitch;
            // Each text lookup below casts to TextView the same way; a view of another type under
            // one of these ids throws ClassCastException instead of the missing-view exception.
            TextView headPitchText = ViewBindings.findChildViewById(rootView, id);
            if (headPitchText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_intervalPacing;
            TextView intervalPacingText = ViewBindings.findChildViewById(rootView, id);
            if (intervalPacingText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_peakHeadRoll;
            TextView peakHeadRollText = ViewBindings.findChildViewById(rootView, id);
            if (peakHeadRollText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_setPacing;
            TextView setPacingText = ViewBindings.findChildViewById(rootView, id);
            if (setPacingText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_timeToNeutral;
            TextView timeToNeutralText = ViewBindings.findChildViewById(rootView, id);
            if (timeToNeutralText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutFocusMode_topPriority;
            TextView topPriorityText = ViewBindings.findChildViewById(rootView, id);
            if (topPriorityText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws; because seven arguments are
            // TextViews, a swapped pair here would still compile, so the order must match the
            // constructor's parameter list exactly.
            return new WorkoutFocusModeBinding((LinearLayout) rootView, infoImage, headPitchText,
                    intervalPacingText, peakHeadRollText, setPacingText, timeToNeutralText, titleText,
                    topPriorityText);
        }
        // getResourceName converts the failed numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
