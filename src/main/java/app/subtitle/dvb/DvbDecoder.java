package app.subtitle.dvb;

import fh.c0_2;

import java.util.List;

import rg.e_2;

/**
 * Wraps one b_2 built at construction, and every call to A uses that same instance.
 */
public final class DvbDecoder extends rg.c_2 {

    private final b_2 decoder;

    public DvbDecoder(List list) {
        super("DvbDecoder");
        // both values are read from the first initialization data entry
        c0_2 defaultHeader = new c0_2(( byte[]) list.get( 0));
        int firstId = defaultHeader.J( );
        int secondId = defaultHeader.J( );
        decoder = new b_2(
            firstId,
            secondId);
    }

    @Override
    protected e_2 A(byte[] data, int length, boolean reset) {
        // r() runs before b(), so it takes effect for this call's data as well.
        if ( reset) {
            decoder.r();
        }
        return new c_2(
            decoder.b(
                data,
                length));
    }
}
