/*
 * Glide model loader for Uri models with an http or https scheme: it wraps each Uri in a GlideUrl
 * and delegates to a GlideUrl-to-InputStream loader, which the nested Factory obtains from Glide's
 * registry.
 */
package image.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader {

    private static final Set SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));

    private final ModelLoader loader;

    public HttpUriLoader(ModelLoader httpLoader) {
        this.loader = httpLoader;
    }

    @Override
    public boolean handles(Object model) {
        // The model must be a Uri; any other type makes the cast throw ClassCastException.
        return handlesUrl((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUrlLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUrlLoadData(Uri uri, int width, int height, Options options) {
        // The Uri is converted through its string form, so the delegate sees exactly what toString
        // renders.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return loader.buildLoadData(glideUrl, width, height, options);
    }

    public boolean handlesUrl(Uri uri) {
        // Matching is exact and case-sensitive; a Uri without a scheme gives null, which the set
        // lacks, so it is rejected.
        return SCHEMES.contains(uri.getScheme());
    }

    public static class Factory implements ModelLoaderFactory {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new HttpUriLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }

    }

}
