/*
 * Holds one shared index constant whose value is zero.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

public final class StoreInfoConstants {
    public static final int INITIAL_INDEX = 0;
}
