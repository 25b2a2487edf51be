/*
 * Holds one public int constant, DEFAULT_TYPE, set to zero.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo;

public final class UniversalInfoDefaults {
    
    public static final int DEFAULT_TYPE = 0;
}
