package app.touch;

import node.Touchable;

/**
 * An interface for handling {@link ActivityPostEditView}s.
 */
public interface TouchHandler extends Touchable, GestureListener {
}
