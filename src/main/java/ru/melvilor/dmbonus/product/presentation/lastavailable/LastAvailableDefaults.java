/*
 * Holds one integer constant named DEFAULT with the value 0.
 */
package ru.melvilor.dmbonus.product.presentation.lastavailable;

public final class LastAvailableDefaults {
    public static final int DEFAULT = 0;
}
