/*
 * Stand-in for the room-rxjava3 artifact (androidx.room.rxjava3.RxRoom), which no registry here
 * serves. Only the member that the generated DAO code calls: createSingle.
 */
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * A Single that runs the query callable on each subscription. A null result fails the Single
     * with EmptyResultSetException, since a Single cannot emit null.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            // An exception thrown by the callable reaches the subscriber through onError.
            T result = callable.call();
            if (result == null) {
                emitter.onError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
