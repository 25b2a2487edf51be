/*
 * Names the value 0 as the default sort direction code.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort;

public final class SortDirectionConstants {
    public static final int DEFAULT = 0;
}
