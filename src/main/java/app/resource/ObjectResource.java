package app.resource;

import app.init.Provider;

import com.bumptech.glide.util.Preconditions;

/**
 * A simple resource class for handling resources of type {@link Object}.
 * Objects are not reference counted, and so, this generally does nothing except return the
 * {@link #value} passed in.
 *
 */
public abstract class ObjectResource implements Provider {
  protected final Object value;

  /**
   * Constructor for a resource of size 1.
   */
  public ObjectResource(Object value) {
    // The value goes through checkNotNull here because getValueClass() calls a method on it.
    this.value = Preconditions.checkNotNull(value);
  }

  @Override
  public final Object get() {
    return value;
  }

  @Override
  public final int getSize() {
    // This is always one, for the single held object.
    return 1;
  }

  @Override
  public void release() {
    // do nothing.
  }

  @Override
  public Class getValueClass() {
    return value.getClass();
  }
}
