/*
 * Declares a single int constant, defaultCode, with the value 0.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

public final class PosListKeys {
    public static final int defaultCode = 0;
}
