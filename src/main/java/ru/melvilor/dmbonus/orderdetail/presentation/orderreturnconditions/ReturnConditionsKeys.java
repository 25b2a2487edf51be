/*
 * Holds one public int constant, defaultValue, which is zero.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions;

public final class ReturnConditionsKeys {
    public static final int defaultValue = 0;
}
