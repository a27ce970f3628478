/*
 * Keeps an ordered list of transcoders, each tagged with its input and output class, and looks
 * them up by assignability. When the resource class already fits the requested class, the identity
 * transcoder is returned without consulting the list. Otherwise the first matching entry in
 * registration order wins. All methods are synchronized on the registry instance.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered {@link ResourceTranscoder}s.
 */
public class TranscoderRegistry {
    /**
     * Order matters: entries are appended by register and scanned front to back, so an earlier
     * entry shadows any later one that also matches.
     */
    private final List<Entry2<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        // This check runs before the list scan, so even a registered transcoder for, say, Bitmap
        // to Object is never returned; Object is assignable from Bitmap, so the identity
        // transcoder wins.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            // The resource already has the requested type, so it is passed through unchanged.
            @SuppressWarnings("unchecked")
            ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) UnitTranscoder.getInstance();
            return result;
        }
        for (Entry2<?, ?> entry : transcoders) {
            if (entry.handles(resourceClass, transcodeClass)) {
                @SuppressWarnings("unchecked")
                ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
                return result;
            }
        }
        // Reached only when neither the assignability shortcut nor any entry matches; the caller
        // gets an exception, not null.
        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + resourceClass + " to " + transcodeClass);
    }

    /**
     * Returns every distinct output class a matching entry can produce, in registration order;
     * when none match, the list is empty rather than an exception.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass,
                                                                  Class<R> transcodeClass) {
        List<Class<R>> result = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }

        for (Entry2<?, ?> entry : transcoders) {
            // The contains check drops duplicates, so two entries that both produce BitmapDrawable
            // add that class only once.
            if (entry.handles(resourceClass, transcodeClass)
                    && !result.contains(entry.transcodeClass)) {
                @SuppressWarnings("unchecked")
                Class<R> entryClass = (Class<R>) entry.transcodeClass;
                result.add(entryClass);
            }
        }
        return result;
    }

    /**
     * Appends without checking for an existing pair, so registering the same pair twice keeps both
     * entries, and the first one is the one getTranscoder returns.
     */
    public synchronized <Z, R> void register(
            Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new Entry2<>(decodedClass, transcodedClass, transcoder));
    }

    private static final class Entry2<Z, R> {
        final Class<Z> dataClass;
        final Class<R> transcodeClass;
        final ResourceTranscoder<Z, R> transcoder;

        Entry2(Class<Z> dataClass, Class<R> transcodeClass,
               ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * An entry matches when the requested input is its data class or a subclass, and its
         * output is the requested class or a subclass. For example, an entry for Bitmap to
         * BitmapDrawable handles a request for Bitmap to Drawable, since Drawable is assignable
         * from BitmapDrawable.
         */
        public boolean handles(Class<?> dataClass, Class<?> transcodeClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
