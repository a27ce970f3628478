/*
 * DataStore corruption callback that never recovers: it throws the received CorruptionException
 * unchanged and does not use the continuation.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import coroutine.ResumeHandle;

import storage.CorruptionCallback;

public final class ThrowingCorruptionHandler implements CorruptionCallback {
    @Override
    public Object handle(CorruptionException it, ResumeHandle continuation) {
        // sneakyThrow throws before it returns, so this throw only satisfies the compiler.
        throw sneakyThrow(it);
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
