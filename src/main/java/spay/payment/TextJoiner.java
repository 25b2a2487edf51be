/*
 * Builds prefix + first + separator + second + suffix, appending each list through its toString().
 * For example, join("(", "; ", ")", [a, b], [c]) returns "([a, b]; [c])", and a null list appends
 * "null".
 */
package spay.payment;

import java.util.List;

public final class TextJoiner {
    public static String join(String prefix, String separator, String suffix, List first, List second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
        return sb.toString();
    }
}
