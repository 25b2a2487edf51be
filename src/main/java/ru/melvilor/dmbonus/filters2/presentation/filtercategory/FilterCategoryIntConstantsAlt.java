package ru.melvilor.dmbonus.filters2.presentation.filtercategory;

public final class FilterCategoryIntConstantsAlt {

    /**
     * Separate copy of zero; it does not follow FilterCategoryIntConstants.DEFAULT_VALUE.
     */
    public static final int DEFAULT_VALUE = 0;
}
