package app.provider;

/**
 * Provides values for {@link Supplier} keys.
 */
public interface ValueProvider {
  /**
   * Supplies an object.
   */
  interface Supplier {

    /**
     * Returns a referenced object.
     */
    Object get();
  }

  /**
   * Returns the object that corresponds to the given key.
   *
   * @param key the key of the value.
   */
  Object provide(final Supplier key);

}
