/*
 * Holds one compile-time integer constant, DEFAULT_MODE, set to 0.
 */
package ru.melvilor.dmbonus.category.presentation;

public final class CategoryModeConstants {
    public static final int DEFAULT_MODE = 0;
}
