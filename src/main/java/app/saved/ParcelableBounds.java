/*
 * Mutable holder of six integer bounds that can be written to and restored from a Parcel. CREATOR
 * rebuilds instances through the Parcel constructor. The no-argument constructor leaves every
 * field at zero.
 */
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBounds implements Parcelable {
    public static final Creator<ParcelableBounds> CREATOR =
            new Creator<ParcelableBounds>() {
                @Override
                public ParcelableBounds createFromParcel(Parcel in) {
                    return new ParcelableBounds(in);
                }

                @Override
                public ParcelableBounds[] newArray(int size) {
                    return new ParcelableBounds[size];
                }

            };
    public int start;
    public int end;
    public int top;
    public int bottom;
    public int padding;
    public int margin;

    public ParcelableBounds() {
        super();
    }

    protected ParcelableBounds(Parcel in) {
        // The read order must match writeToParcel exactly, because a Parcel stores only the
        // sequence of ints. A new field must be added at the same position in both methods.
        this.start = in.readInt();
        this.end = in.readInt();
        this.top = in.readInt();
        this.bottom = in.readInt();
        this.padding = in.readInt();
        this.margin = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeInt(this.top);
        dest.writeInt(this.bottom);
        dest.writeInt(this.padding);
        dest.writeInt(this.margin);
    }

}
