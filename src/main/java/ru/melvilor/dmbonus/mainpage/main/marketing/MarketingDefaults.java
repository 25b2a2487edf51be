/*
 * Holds one shared int constant, DEFAULT_STATE, whose value is 0.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing;

public final class MarketingDefaults {
    public static final int DEFAULT_STATE = 0;
}
