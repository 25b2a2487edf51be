package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories;

public final class SelectedCategoriesRequestCodes {

    /**
     * Zero, the only code defined here, stands for no request.
     */
    public static final int NONE = 0;
}
