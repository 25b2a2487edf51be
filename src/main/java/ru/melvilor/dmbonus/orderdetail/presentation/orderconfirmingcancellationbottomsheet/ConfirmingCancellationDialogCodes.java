/*
 * Holds a single integer constant, DEFAULT_CODE, with the value zero.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet;

public final class ConfirmingCancellationDialogCodes {
    public static final int DEFAULT_CODE = 0;
}
