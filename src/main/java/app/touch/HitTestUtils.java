package app.touch;

import metrics.ViewMetrics;

import layout.BoundsInfo;
import layout.NodeGeometry;

import geometry.CoordinateUtils;

import node.TouchNodeInfo;

/**
 * Internal utilities for hit tests and event dispatch on {@link TouchHandler}s.
 */
public abstract class HitTestUtils {

  /**
   * Returns true iff the event hits the view.
   */
  public static final boolean isHit(final TouchHandler view, final long event) {
    return hitTest(view, event);
  }

  /**
   * Dispatches the event to the listener.
   */
  public static final void dispatchTouch(final GestureListener listener, final ActivityPostEditView event) {
    dispatchEvent(listener, event);
  }

  /**
   * Returns true iff the event hits the view.
   */
  private static final boolean hitTest(final TouchHandler view, final long event) {
    // A detached node or detached bounds can never be hit, so both checks return false before any
    // geometry is read.
    if (!view.getNode().isAttached()) {
      return false;
    }

    final BoundsInfo boundsInfo = TouchNodeInfo.requireNode(view).getBoundsInfo();
    if (!boundsInfo.isAttached()) {
      return false;
    }

    final long size = boundsInfo.getSize();
    final int width = ViewMetrics.getWidth(size);
    final int height = ViewMetrics.getHeight(size);

    final long offset = NodeGeometry.getPosition(boundsInfo);
    final float offsetX = CoordinateUtils.getX(offset);
    final float offsetY = CoordinateUtils.getY(offset);

    final float left = offsetX;
    final float top = offsetY;
    final float bottom = top + height;

    final float eventX = CoordinateUtils.x(event);
    final float eventY = CoordinateUtils.y(event);

    // Both edges are inclusive. With left 10 and width 20, any x from 10 to 30 hits, so a point
    // exactly on the right or bottom edge counts.
    return (left <= eventX && eventX <= left + width) &&
            (top <= eventY && eventY <= bottom);
  }

  /**
   * Dispatches the event to the listener as a touch down followed by a touch up.
   */
  private static final void dispatchEvent(final GestureListener listener,
                                          final ActivityPostEditView event) {
    // Down is always sent before up, so the listener sees a complete press from a single event.
    listener.onTouchDown(event);
    listener.onTouchUp(event);
  }

}
