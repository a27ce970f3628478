package app.util.functional;

public interface BinaryOperation {

    /**
     * In Iteration.iterate, i is the previous input, j is func's output, and returning null stops
     * the loop.
     */
    Object combine(Object i, Object j);
}
