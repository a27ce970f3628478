/*
 * Glide key that combines the app-version signature with the night-mode bits of the current
 * configuration. Cached images therefore differ between light and dark mode as well as between app
 * versions. Equality and hashing use both parts.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class NightModeSignature implements Key {
    private final Key delegate;
    private final int nightMode;

    private NightModeSignature(int nightMode, Key delegate) {
        this.nightMode = nightMode;
        this.delegate = delegate;
    }

    public static Key obtain(Context context) {
        Key delegate = AppVersionSignature.obtain(context);
        // Masking keeps only the UI_MODE_NIGHT_* bits, such as UI_MODE_NIGHT_YES, and drops the UI
        // mode type bits.
        int nightMode = (
                context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK);

        return new NightModeSignature(nightMode, delegate);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds the delegate's bytes first, then nightMode as 4 big-endian bytes. Changing this
        // order or width changes every digest, so existing disk cache entries would no longer
        // match.
        delegate.updateDiskCacheKey(messageDigest);
        messageDigest.update(
                ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NightModeSignature)) {
            return false;
        }
        NightModeSignature other = (NightModeSignature) o;

        // Both the night mode and the delegate must match, consistent with hashCode below.
        return this.nightMode == other.nightMode
                && this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, nightMode);
    }
}
