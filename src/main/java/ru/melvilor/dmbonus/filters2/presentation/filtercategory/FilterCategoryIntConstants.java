package ru.melvilor.dmbonus.filters2.presentation.filtercategory;

public final class FilterCategoryIntConstants {

    /**
     * Shared default of zero. FilterCategoryIntConstantsAlt holds its own copy, so changing one
     * leaves the other unchanged.
     */
    public static final int DEFAULT_VALUE = 0;
}
