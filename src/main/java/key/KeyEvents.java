/*
 * Static helpers that translate an Android KeyEvent into Compose key values: the key code, the
 * event type and the shift state.
 */
package key;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.Key_androidKt;

public abstract class KeyEvents {
    /**
     * Converts the event's Android key code through Compose's Key(), which yields a long code.
     */
    public static final long toKeyCode(KeyEvent $this$toKeyCode) {
        return Key_androidKt.Key(
                $this$toKeyCode.getKeyCode());
    }

    public static final int actionOf(KeyEvent $this$actionOf) {
        // Only ACTION_DOWN and ACTION_UP map to a Compose type; ACTION_MULTIPLE and any other
        // action become Unknown.
        switch ($this$actionOf.getAction()) {
            case KeyEvent.ACTION_DOWN: return KeyEventType.Companion.getKeyDown();
            case KeyEvent.ACTION_UP: return KeyEventType.Companion.getKeyUp();
            default: return KeyEventType.Companion.getUnknown();
        }
    }

    public static final boolean isShift(KeyEvent $this$isShift) {
        return $this$isShift.isShiftPressed();
    }
}
