/*
 * Glide key that wraps a non-null object. Equality and hashCode delegate to that object, while the
 * disk cache digest uses the bytes of its toString in Key.CHARSET.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        // checkNotNull throws on null, so the object field is never null.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects that are unequal but have the same toString produce the same digest bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }
    @Override
    public int hashCode() {
        return object.hashCode();
    }
    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + "}";
    }
}
