/*
 * Holds two public int constants, each equal to 0.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

public final class ViewTypeFlags {
    public static final int FIRST_FLAG = 0;
    public static final int SECOND_FLAG = 0;
}
