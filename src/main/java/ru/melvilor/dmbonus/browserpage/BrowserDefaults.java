/*
 * Holds a single integer constant, DEFAULT_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.browserpage;

public final class BrowserDefaults {
    public static final int DEFAULT_VALUE = 0;
}
