/*
 * Defines viewTypeHeader and viewTypeItem as two distinct compile-time int constants.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder;

public final class ScannerViewTypes {
    public static final int viewTypeHeader = 0;
    public static final int viewTypeItem = 1;
}
