/*
 * Holds two int constants for list code, both zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list;

public final class ListDefaults {
    public static final int DEFAULT_ITEM_TYPE = 0;
    public static final int DEFAULT_SPAN_COUNT = 0;
}
