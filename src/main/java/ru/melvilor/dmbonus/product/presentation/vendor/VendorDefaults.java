/*
 * Holds one int constant, DEFAULT_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.product.presentation.vendor;

public final class VendorDefaults {
    public static final int DEFAULT_VALUE = 0;
}
