package ru.melvilor.dmbonus.catalog.presentation.sortselection;

/**
 * Holds a single int sort style constant set to zero.
 */
public final class SortSelectionStyles {
    public static final int SORT_STYLE_DEFAULT = 0;
}
