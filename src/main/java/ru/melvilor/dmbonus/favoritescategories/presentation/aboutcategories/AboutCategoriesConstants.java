/*
 * Two int constants, both zero: a default type and a default span count.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories;

public final class AboutCategoriesConstants {
    public static final int DEFAULT_TYPE = 0;

    public static final int DEFAULT_SPAN_COUNT = 0;
}
