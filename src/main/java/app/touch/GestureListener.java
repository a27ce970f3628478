/*
 * Callbacks for gesture events, each carrying an ActivityPostEditView, where onScroll alone
 * returns a boolean. HitTestUtils delivers a tap as onTouchDown followed by onTouchUp.
 */
package app.touch;

/**
 * A listener for receiving {@link ActivityPostEditView}s.
 */
public interface GestureListener {
  void onTap(final ActivityPostEditView event);

  void onMove(final ActivityPostEditView event);

  void onTouchUp(final ActivityPostEditView event);

  void onTouchDown(final ActivityPostEditView event);

  void onLongPress(final ActivityPostEditView event);

  boolean onScroll(final ActivityPostEditView event);
}
