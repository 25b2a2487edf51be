/*
 * Holds one integer constant for the category page, zero.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

public final class CategoryPageDefaults {
    public static final int defaultValue = 0;
}
