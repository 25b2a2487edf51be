package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

/**
 * Holds a single integer constant, DEFAULT_CODE, with the value zero.
 */
public final class OrderDetailCodes {
    public static final int DEFAULT_CODE = 0;
}
