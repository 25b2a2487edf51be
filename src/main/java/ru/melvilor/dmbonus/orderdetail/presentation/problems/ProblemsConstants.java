/*
 * Holds one public int constant, defaultValue, which is zero.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

public final class ProblemsConstants {
    public static final int defaultValue = 0;
}
