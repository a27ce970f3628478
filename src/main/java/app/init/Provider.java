/*
 * Declares a source that hands out an object, reports its class and size, and can be released.
 */
package app.init;

public interface Provider {
    void release();

    Class getValueClass();

    Object get();

    int getSize();
}
