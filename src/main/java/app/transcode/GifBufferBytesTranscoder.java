package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Transcodes the {@link java.nio.ByteBuffer} from a
 * {@link gif.GifDrawable} into a byte array.
 */
public class GifBufferBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                      Options options) {
        GifDrawable gifData = toTranscode.get();
        // Options are ignored. Unlike BitmapBytesTranscoder, the input resource is not recycled here.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
