/*
 * View saved state that carries a ParcelableBounds alongside the parent class's state.
 * writeToParcel writes the base state first and then the bounds. The private Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedBoundsState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedBoundsState> CREATOR =
            new Parcelable.Creator<SavedBoundsState>() {
                @Override
                public SavedBoundsState createFromParcel(Parcel in) {
                    return new SavedBoundsState(in);
                }

                @Override
                public SavedBoundsState[] newArray(int size) {
                    return new SavedBoundsState[size];
                }

            };
    public ParcelableBounds bounds;

    public SavedBoundsState(Parcelable superState) {
        super(superState);
    }

    private SavedBoundsState(Parcel in) {
        super(in);
        // The ParcelableBounds class loader lets the nested Parcelable be resolved. A bounds that
        // was null when written reads back as null.
        bounds = in.readParcelable(ParcelableBounds.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bounds, flags);
    }

}
