/*
 * Holds one int constant, VALUE, with the value zero.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

public final class CourierIntervalIds {
    public static final int VALUE = 0;
}
