/*
 * Declares two integer id constants, both with the value zero.
 */
package ru.melvilor.dmbonus.children.save;

public final class ChildSaveIdConstants {
    public static final int ID_A = 0;
    public static final int ID_B = 0;
}
