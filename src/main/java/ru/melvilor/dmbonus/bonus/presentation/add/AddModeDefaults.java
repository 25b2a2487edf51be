/*
 * Holds two int constants, DEFAULT_MODE and DEFAULT_SOURCE, both zero.
 */
package ru.melvilor.dmbonus.bonus.presentation.add;

public final class AddModeDefaults {

    public static final int DEFAULT_MODE = 0;

    public static final int DEFAULT_SOURCE = 0;
}
