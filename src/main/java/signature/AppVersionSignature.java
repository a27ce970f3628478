/*
 * Builds a Glide cache signature for each package name from the app's versionCode, wrapped in an
 * ObjectKey. Signatures are stored in a static concurrent map, so every later call for the same
 * package returns the same key. If the package info cannot be read, a random UUID string is used
 * instead. That UUID is cached like a version, so it stays fixed for the life of the process.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public abstract class AppVersionSignature {
    private static final String TAG = "AppVersionSignature";

    /**
     * Static map, shared by all callers in the process, from package name to its signature.
     */
    private static final ConcurrentMap<String, Key>
            signatureCache = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    private static String getVersion(PackageInfo packageInfo) {
        // A null PackageInfo, from a failed lookup, yields a random UUID rather than a version
        // number.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Checks the cache, then creates a key and publishes it with putIfAbsent. If two threads race,
     * both may build a key, but only the first stored key is kept and returned to both.
     */
    public static Key obtain(Context context) {
        String packageName = context.getPackageName();

        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = create(context);
            Key preexisting = signatureCache.putIfAbsent(packageName, result);
            if (preexisting != null) {
                result = preexisting;
            }
        }
        return result;
    }

    private static Key create(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String version = getVersion(packageInfo);
        Key signature = new ObjectKey(version);
        return signature;
    }
}
