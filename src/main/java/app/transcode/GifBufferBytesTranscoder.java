package app.transcode;

import java.nio.ByteBuffer;

import app.init.Provider;

import options.BaseActivityAdapter;

import bytes.BytesResource;

import gif.GifDrawable;

import util.ByteBufferUtil;

/**
 * Transcodes the {@link java.nio.ByteBuffer} from a
 * {@link gif.GifDrawable} into a byte array.
 */
public class GifBufferBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Provider<byte[]> transcode(Provider<GifDrawable> toTranscode,
                                      BaseActivityAdapter options) {
        GifDrawable gifData = toTranscode.get();
        // Options are ignored. Unlike BitmapBytesTranscoder, the input provider is not reset here.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
