package app.subtitle.dvb;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

/**
 * Wraps one DvbParser built at construction, and every call to decode uses that same instance.
 */
public final class DvbDecoder extends SimpleSubtitleDecoder {

    private final DvbParser decoder;

    public DvbDecoder(List list) {
        super("DvbDecoder");
        // both values are read from the first initialization data entry
        ParsableByteArray defaultHeader = new ParsableByteArray(( byte[]) list.get( 0));
        int firstId = defaultHeader.readUnsignedShort( );
        int secondId = defaultHeader.readUnsignedShort( );
        decoder = new DvbParser(
            firstId,
            secondId);
    }

    @Override
    protected Subtitle decode(byte[] data, int length, boolean reset) {
        // reset() runs before parse(), so it takes effect for this call's data as well.
        if ( reset) {
            decoder.reset();
        }
        return new DvbSubtitle(
            decoder.parse(
                data,
                length));
    }
}
