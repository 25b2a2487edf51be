/*
 * Holds the type screen's DEFAULT_TYPE as a compile-time int constant.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type;

public final class TypeScreenConstants {
    public static final int DEFAULT_TYPE = 0;
}
