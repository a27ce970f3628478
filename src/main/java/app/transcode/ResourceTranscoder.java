package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * An interface for transforming loaded data into a resource of another type.
 *
 * @param <Z> The type of resource that will be transcoded from the loaded data.
 * @param <R> The type of resource that will be returned.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Transcodes the loaded data into a resource of the given type.
     *
     * @param toTranscode The resource containing the loaded data we want to transcode.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
