package app.privacy;

import android.adservices.measurement.DeletionRequest;

/**
 * Factory for creating {@link DeletionRequest.Builder} objects.
 */
public abstract class DeletionRequestFactory {

    /**
     * Each call returns a new builder, so callers never share builder state.
     */
    public static DeletionRequest.Builder newBuilder() {
        return new DeletionRequest.Builder();
    }
}
