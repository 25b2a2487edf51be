/*
 * Request code constants; the only one, NONE, is zero.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories;

public final class AllowedCategoriesRequestCodes {

    public static final int NONE = 0;
}
