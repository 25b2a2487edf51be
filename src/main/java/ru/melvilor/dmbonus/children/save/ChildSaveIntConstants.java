/*
 * Declares two integer state constants, both set to zero.
 */
package ru.melvilor.dmbonus.children.save;

public final class ChildSaveIntConstants {
    public static final int STATE_A = 0;
    public static final int STATE_B = 0;
}
