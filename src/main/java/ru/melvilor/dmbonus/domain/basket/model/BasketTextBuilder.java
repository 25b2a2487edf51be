/*
 * Appends two lists, each rendered through its toString, joined by a separator and closed by a
 * suffix.
 */
package ru.melvilor.dmbonus.domain.basket.model;

import java.util.List;

public final class BasketTextBuilder {
    public static void appendParts(StringBuilder builder, List first, String separator, List second, String suffix) {
        // For example, lists [1, 2] and [3] with separator " + " and suffix ";" give "[1, 2] +
        // [3];".
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }
}
