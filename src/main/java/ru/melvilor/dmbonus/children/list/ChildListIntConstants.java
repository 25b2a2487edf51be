/*
 * Declares three integer state constants, each set to zero.
 */
package ru.melvilor.dmbonus.children.list;

public final class ChildListIntConstants {
    public static final int STATE_A = 0;
    public static final int STATE_B = 0;
    public static final int STATE_C = 0;
}
