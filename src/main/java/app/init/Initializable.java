/*
 * Declares a single setup hook for objects that need initializing.
 */
package app.init;

public interface Initializable {
    void initialize();
}
