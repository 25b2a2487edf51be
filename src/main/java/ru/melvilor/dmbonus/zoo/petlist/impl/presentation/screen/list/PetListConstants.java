/*
 * Holds one public int constant, DEFAULT_VALUE, fixed at zero.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list;

public final class PetListConstants {
    public static final int DEFAULT_VALUE = 0;
}
