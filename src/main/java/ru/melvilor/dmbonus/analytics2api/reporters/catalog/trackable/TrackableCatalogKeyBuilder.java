/*
 * Joins two numbers into a key, e.g. 12 and 7 with prefix "c", separator "_" and suffix "x" give
 * "c12_7x".
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable;

public final class TrackableCatalogKeyBuilder {
    public static StringBuilder buildTrackableKey(Integer first, Integer second, String prefix, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }
}
