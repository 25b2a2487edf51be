package ru.melvilor.dmbonus.catalog.presentation.sortselection;

/**
 * Holds a single int sort constant set to zero.
 */
public final class SortSelectionKeys {
    public static final int SORT_DEFAULT = 0;
}
