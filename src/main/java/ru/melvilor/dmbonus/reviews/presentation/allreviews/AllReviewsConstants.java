/*
 * Integer view-type codes that tell header rows apart from review item rows in the list.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

public final class AllReviewsConstants {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

}
