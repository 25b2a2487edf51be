package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

/**
 * Holds two integer constants, DEFAULT_CODE and ALTERNATE_CODE, both with the value zero.
 */
public final class OrderDetailRequestCodes {
    public static final int DEFAULT_CODE = 0;
    public static final int ALTERNATE_CODE = 0;
}
