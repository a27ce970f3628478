package app.util.functional;

import java.io.IOException;

public abstract class Iteration {

    // Applies func, lets op derive the next input from the previous input and output,
    // and repeats until op returns null or the count is used up; returns the last output.
    public static Object iterate(int maximum, Object start, IoFunction func, BinaryOperation op) throws IOException {
        Object item;
        Object result = start;
        // A count below 1 still runs func once and never calls op.
        if (maximum < 1) return func.apply(result);
        do {
            item = func.apply(result);
            result = op.combine(result, item);
        } while (result != null && --maximum >= 1);
        // Returns the last output of func, not the value from op. A null from op ends the loop but
        // is never returned.
        return item;
    }
}
