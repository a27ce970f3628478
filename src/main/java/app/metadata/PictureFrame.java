package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

/**
 * A picture frame for metadata.
 */
public final class PictureFrame implements com.google.android.exoplayer2.metadata.Metadata.Entry {

  /**
   * The type of the picture.
   */
  public final int pictureType;
  /**
   * The mime type of the picture.
   */
  public final String mimeType;

  /**
   * A description for the picture.
   */
  public final String description;

  /**
   * The width of the picture.
   */
  public final int width;

  /**
   * The height of the picture.
   */
  public final int height;

  /**
   * The color depth of the picture.
   */
  public final int colorDepth;

  /**
   * The number of colors used.
   */
  public final int colorCount;

  /**
   * The encoded picture data.
   */
  public final byte[] pictureData;

  /**
   * Creates a new instance.
   *
   * @param pictureType The type of the picture.
   * @param mimeType The mime type.
   * @param description A description for the picture.
   * @param width The width of the picture.
   * @param height The height of the picture.
   * @param colorDepth The color depth of the picture.
   * @param colorCount The number of colors in the picture.
   * @param pictureData The encoded picture.
   */
  public PictureFrame(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int colorDepth,
      int colorCount,
      byte[] pictureData) {
    // Callers must pass a non-null mimeType and description, because equals and hashCode call
    // methods on both. The array is stored as given, not copied.
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.colorDepth = colorDepth;
    this.colorCount = colorCount;
    this.pictureData = pictureData;
  }

  /* package */ PictureFrame(Parcel in) {
    // Reads in exactly the order writeToParcel writes: type, two strings, four ints, then the
    // bytes. Null strings or a null array are passed to castNonNull.
    this.pictureType = in.readInt();
    this.mimeType = Util.castNonNull(in.readString());
    this.description = Util.castNonNull(in.readString());
    this.width = in.readInt();
    this.height = in.readInt();
    this.colorDepth = in.readInt();
    this.colorCount = in.readInt();
    this.pictureData = Util.castNonNull(in.createByteArray());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || PictureFrame.class != obj.getClass()) {
      return false;
    }

    PictureFrame other = (PictureFrame) obj;
    // pictureData is compared by content, so two frames holding separate arrays with equal bytes
    // are equal.
    return pictureType == other.pictureType
        && mimeType.equals(other.mimeType)
        && description.equals(other.description)
        && width == other.width
        && height == other.height
        && colorDepth == other.colorDepth
        && colorCount == other.colorCount
        && Arrays.equals(pictureData, other.pictureData);
  }

  @Override
  public int hashCode() {
    // Combines the same eight fields that equals compares, with the array hashed by content, so
    // equal frames always get equal hashes.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + colorDepth;
    result = 31 * result + colorCount;
    result = 31 * result + Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public String toString() {
    // Only the mime type and description are printed. The dimensions and picture bytes are left
    // out.
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor, so any change here needs the same change
    // there.
    dest.writeInt(pictureType);
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(colorDepth);
    dest.writeInt(colorCount);
    dest.writeByteArray(pictureData);
  }

  public static final Parcelable.Creator<PictureFrame> CREATOR =
      new Parcelable.Creator<PictureFrame>() {

        @Override
        public PictureFrame createFromParcel(Parcel in) {
          return new PictureFrame(in);
        }

        @Override
        public PictureFrame[] newArray(int size) {
          return new PictureFrame[size];
        }
      };
}
