package app.util.functional;

public interface BinaryOperation {

    /**
     * In Iteration.iterate, input is the previous input, output is func's output, and returning null stops
     * the loop.
     */
    Object combine(Object input, Object output);
}
