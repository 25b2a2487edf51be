package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

/**
 * Holds two int layout constants, and both are set to zero.
 */
public final class SizeSelectionStyles {
    public static final int LAYOUT_DEFAULT = 0;
    public static final int LAYOUT_COMPACT = 0;
}
