/*
 * Holds one integer id constant, ID_A, with the value zero.
 */
package ru.melvilor.dmbonus.children.list;

public final class ChildListIdConstants {
    public static final int ID_A = 0;
}
