/*
 * Holds one shared int constant, a default index of zero.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

public final class OrderPayConstants {
    public static final int DEFAULT_INDEX = 0;
}
