/*
 * Glide model loader for local Uris with a file, content or android.resource scheme. Each load is
 * keyed by the Uri alone and served by a fetcher from a UriFetcherFactory. Each of the three
 * nested factories implements both ModelLoaderFactory and UriFetcherFactory, so building one
 * yields a loader that calls back into that same factory, which holds the ContentResolver the
 * fetchers read through.
 */
package image.loader;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import signature.ObjectKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ResourceUriLoader implements ModelLoader {

    private static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "content", "android.resource"})));

    private final UriFetcherFactory factory;

    public ResourceUriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        // The model must be a Uri; any other type makes the cast throw ClassCastException.
        return handlesUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUriLoadData(Uri uri, int width, int height, Options options) {
        // Width, height and options are not used; the key wraps only the Uri and the fetcher comes
        // from the factory.
        return new LoadData(new ObjectKey(uri), factory.createFetcher(uri));
    }

    public boolean handlesUri(Uri uri) {
        // Only the three listed schemes are accepted; http and https Uris, and Uris with no
        // scheme, are rejected here.
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Strategy that turns a Uri into a data fetcher, and so decides what kind of data the loader
     * produces.
     */
    public interface UriFetcherFactory {
        com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri);
    }

    public static final class FileDescriptorFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver resolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri) {
            // Produces an asset file descriptor fetcher that resolves the Uri through the stored
            // ContentResolver.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // The loader uses this factory as its fetcher source; the multi-loader factory passed
            // in is not consulted.
            return new ResourceUriLoader(this);
        }

    }

    public static class StreamFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri) {
            // Fetches through a file descriptor fetcher on the stored ContentResolver.
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // As with the other factories, the built loader calls createFetcher on this instance.
            return new ResourceUriLoader(this);
        }

    }

    public static class ContentStreamFactory implements ModelLoaderFactory, UriFetcherFactory {

        private final ContentResolver contentResolver;

        public ContentStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri) {
            // Uses a stream fetcher, so loaders built here supply InputStream data read through
            // the ContentResolver.
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new ResourceUriLoader(this);
        }

    }

}
