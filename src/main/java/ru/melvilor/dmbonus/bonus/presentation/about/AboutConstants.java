/*
 * Holds one int constant, DEFAULT_STATE, whose value is zero.
 */
package ru.melvilor.dmbonus.bonus.presentation.about;

public final class AboutConstants {

    public static final int DEFAULT_STATE = 0;
}
