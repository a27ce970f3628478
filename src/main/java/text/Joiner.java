/*
 * Joins list elements into a string with a separator, prefix and postfix, an optional limit with a
 * truncation marker, and an optional transform. The mask overload fills in default arguments, then
 * both paths build the text in a StringBuilder through joinTo. Any Throwable raised while
 * appending is rethrown unchanged without being declared.
 */
package text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class Joiner {
    public static final String join(
            List<?> list,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            Function1 transform) {
        return
                ((StringBuilder) joinTo(list, new StringBuilder(), separator, prefix, postfix, limit, truncated, transform))
                        .toString();
    }

    /**
     * Each mask bit selects a default: 1 sets separator ", ", 2 prefix "", 4 postfix "", 8 limit
     * -1, 16 truncated "..." and 32 a null transform. For example, mask 63 on [1, 2] gives "1, 2".
     */
    public static String join(
            List<?> list, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int $mask, Object arginul) {
        return join(
                list,
                (($mask & 1) != 0) ? ", " : separator,
                (($mask & 2) != 0) ? "" : prefix,
                (($mask & 4) != 0) ? "" : postfix,
                (($mask & 8) != 0) ? -1 : limit,
                (($mask & 16) != 0) ? "..." : truncated,
                (($mask & 32) != 0) ? null : transform);
    }

    /**
     * A transform's result must be a CharSequence. A null element goes through
     * append((CharSequence) null), Characters are appended as chars, and any other value uses
     * String.valueOf.
     */
    private static final void appendElement(Appendable $this$appendElement, Object element, Function1 transform)
            throws IOException {
        if (transform != null) {
            $this$appendElement.append((CharSequence) transform.invoke(element));
        }
        else if (element == null ? true : element instanceof CharSequence) {
            $this$appendElement.append((CharSequence) element);
        }
        else if (element instanceof Character) {
            $this$appendElement.append(((Character) element).charValue());
        }
        else {
            $this$appendElement.append(String.valueOf(element));
        }
    }

    private static final <A extends Appendable> A joinTo(
            List<?> $this$joinTo,
            A buffer,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            Function1 transform) {
        try {
            buffer.append(prefix);
            int count = 0;

            int size = $this$joinTo.size();
            // The separator is appended before the limit check, so truncation leaves a separator
            // before the marker. For example, [a, b, c] with limit 2 and ", " gives "a, b, ...".
            for (int index = 0; index < size; index++) {
                Object element = $this$joinTo.get(index);
                ++count;
                if (count > 1) {
                    buffer.append(separator);
                }

                // A negative limit means no limit. A limit of 0 on a non-empty list appends no
                // element, only the truncation marker.
                if (limit < 0 || count <= limit) {
                    appendElement(buffer, element, transform);
                }
                else {
                    break;
                }
            }

            // count passes the limit only when an element past the limit was reached, so an empty
            // list or a list that fits gets no marker.
            if (limit >= 0 && count > limit) {
                buffer.append(truncated);
            }

            buffer.append(postfix);
            return buffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
