package key;

import android.view.KeyEvent;

public abstract class KeyEvents {
    /**
     * Converts the event's Android key code through KeyMapper, which yields a long code.
     */
    public static final long toKeyCode(KeyEvent $this$toKeyCode) {
        return KeyMapper.fromKeyCode(
                $this$toKeyCode.getKeyCode());
    }

    /**
     * Any action other than down or up, such as a multiple-key event, maps to the unknown action.
     */
    public static final int actionOf(KeyEvent $this$actionOf) {
        switch ($this$actionOf.getAction()) {
            case KeyEvent.ACTION_DOWN: return KeyAction.Companion.getKeyDown();
            case KeyEvent.ACTION_UP: return KeyAction.Companion.getKeyUp();
            default: return KeyAction.Companion.getUnknown();
        }
    }

    public static final boolean isShift(KeyEvent $this$isShift) {
        return $this$isShift.isShiftPressed();
    }
}
