/*
 * Single-argument untyped function whose apply may throw IOException; Iteration.iterate calls it
 * repeatedly.
 */
package app.util.functional;

import java.io.IOException;

public interface IoFunction {

    Object apply(Object t) throws IOException;
}
