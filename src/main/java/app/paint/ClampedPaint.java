/*
 * Paint subclass whose setAlpha clamps its argument into 0..255 before applying it, and which
 * ignores any text locales set on it. Two of the constructors also install a PorterDuff transfer
 * mode.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

/**
 * A {@link Paint} that makes sure alpha values are within the [0, 255] range.
 */
public class ClampedPaint extends Paint {

    public ClampedPaint() {
        super();
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Below Android R, alpha is written straight into the color's top byte. For example,
            // a=300 clamps to 255, which puts 0xFF in bits 24 to 31 while the RGB bits stay
            // unchanged.
            setColor((MathUtils.clamp(a, 0, 255) << 24) | (color & 0x00ffffff));
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    // Text locales are ignored.
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
