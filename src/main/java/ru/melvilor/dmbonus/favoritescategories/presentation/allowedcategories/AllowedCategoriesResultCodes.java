/*
 * Result code constants; the only one, NONE, is zero.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories;

public final class AllowedCategoriesResultCodes {

    public static final int NONE = 0;

}
