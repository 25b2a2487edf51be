/*
 * Holds one public int constant, DEFAULT_MODE, set to zero.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo;

public final class UniversalInfoLimits {
    
    public static final int DEFAULT_MODE = 0;
}
