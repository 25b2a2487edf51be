/*
 * Holds a single shared integer constant whose value is zero.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

public final class RootCatalogDefaults {
    public static final int DEFAULT_ZERO = 0;
}
