/*
 * Names the value 0 as the default sort type code.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort;

public final class SortTypeConstants {
    public static final int DEFAULT = 0;
}
