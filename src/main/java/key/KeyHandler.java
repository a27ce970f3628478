/*
 * A Touchable that also takes key down and key up events, each returning a boolean result.
 */
package key;

import android.view.KeyEvent;

import node.Touchable;

public interface KeyHandler extends Touchable {
    public boolean onKeyDown(KeyEvent keyEvent);

    public boolean onKeyUp(KeyEvent keyEvent);
}
