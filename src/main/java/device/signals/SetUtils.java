/*
 * setOf copies its arguments into a new HashSet sized to the argument count; duplicates collapse,
 * so setOf(a, a, b) has two elements.
 */
package device.signals;

import java.util.Arrays;
import java.util.HashSet;

public final class SetUtils {

    @SafeVarargs
    public static <T> HashSet<T> setOf(final T... items) {
        final HashSet<T> result = new HashSet<>(items.length);
        result.addAll(Arrays.asList(items));
        return result;
    }
}
