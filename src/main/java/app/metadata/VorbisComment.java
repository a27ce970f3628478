/*
 * Immutable key/value metadata entry that can be copied through an Android Parcel. writeToParcel
 * writes the key and then the value. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must stay in step. Equality and hashing use both strings.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

/**
 * A vorbis comment.
 */
public final class VorbisComment implements com.google.android.exoplayer2.metadata.Metadata.Entry {

  public final String key;
  public final String value;

  /**
   * @param key The key.
   * @param value The value.
   */
  public VorbisComment(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /* package */ VorbisComment(Parcel in) {
    // Reads must mirror writeToParcel exactly, key first and then value, or the two strings come
    // back swapped.
    this.key = Util.castNonNull(in.readString());
    this.value = Util.castNonNull(in.readString());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || VorbisComment.class != obj.getClass()) {
      return false;
    }
    VorbisComment other = (VorbisComment) obj;
    // Both fields are dereferenced here and in hashCode, so an instance built with a null key or
    // value throws NullPointerException when compared or hashed.
    return key.equals(other.key) && value.equals(other.value);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + key.hashCode();
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "VC: " + key + "=" + value;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeString(value);
  }

  public static final Parcelable.Creator<VorbisComment> CREATOR =
      new Parcelable.Creator<VorbisComment>() {

        @Override
        public VorbisComment createFromParcel(Parcel in) {
          return new VorbisComment(in);
        }

        @Override
        public VorbisComment[] newArray(int size) {
          return new VorbisComment[size];
        }
      };
}
