/*
 * Holds one public int constant, defaultValue, which is zero.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

public final class CancellationConstants {
    public static final int defaultValue = 0;
}
