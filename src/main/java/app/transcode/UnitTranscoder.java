/*
 * Returns the given resource unchanged. A single shared instance, cast to any matching type pair,
 * serves as the identity transcoder.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public class UnitTranscoder implements ResourceTranscoder<Object, Object> {
    private static final UnitTranscoder instance = new UnitTranscoder();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return toTranscode;
    }
}
