package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

/**
 * Holds two int style constants, and both are set to zero.
 */
public final class SizeSelectionIds {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_COMPACT = 0;
}
