/*
 * Holds one integer constant named DEFAULT with the value 0.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

public final class CourierAddressDefaults {
    public static final int DEFAULT = 0;
}
