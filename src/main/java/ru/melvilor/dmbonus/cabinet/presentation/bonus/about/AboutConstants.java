/*
 * Holds one int constant, DEFAULT_MODE, with the value 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about;

public final class AboutConstants {
    public static final int DEFAULT_MODE = 0;
}
