/*
 * Holds a single integer constant, DEFAULT_VALUE, which is zero.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet;

public final class HighThresholdBottomSheetConstants {

    public static final int DEFAULT_VALUE = 0;
}
