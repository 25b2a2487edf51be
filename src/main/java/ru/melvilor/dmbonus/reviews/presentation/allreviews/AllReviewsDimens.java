/*
 * Integer layout codes for the header row and the item row of the reviews list.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

public final class AllReviewsDimens {

    public static final int LAYOUT_HEADER = 0;
    public static final int LAYOUT_ITEM = 0;

}
