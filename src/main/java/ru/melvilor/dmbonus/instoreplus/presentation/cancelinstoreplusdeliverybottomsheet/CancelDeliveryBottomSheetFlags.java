/*
 * Holds a single int constant, NONE, whose value is 0.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet;

public final class CancelDeliveryBottomSheetFlags {
    public static final int NONE = 0;
}
