/*
 * Holds the constant DEFAULT_LIMIT, zero. As a static final int, it is inlined into callers at
 * compile time.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

public final class PageConstructorLimits {
    public static final int DEFAULT_LIMIT = 0;
}
