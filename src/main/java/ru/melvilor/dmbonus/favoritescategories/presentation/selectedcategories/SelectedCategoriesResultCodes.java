package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories;

public final class SelectedCategoriesResultCodes {

    /**
     * Zero, the only code defined here, stands for no result.
     */
    public static final int NONE = 0;

}
