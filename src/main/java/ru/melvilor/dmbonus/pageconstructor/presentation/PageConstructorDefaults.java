/*
 * Holds the constant DEFAULT_VALUE, zero. As a static final int, it is inlined into callers at
 * compile time.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

public final class PageConstructorDefaults {
    public static final int DEFAULT_VALUE = 0;
}
