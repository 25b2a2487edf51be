/*
 * Holds two integer constants for the category page, both zero.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

public final class CategoryPageConstants {
    public static final int defaultTabIndex = 0;
    public static final int expectedMethodSelectedEvents = 0;
}
