/*
 * Holds a single int constant for the edit package, equal to zero.
 */
package ru.melvilor.dmbonus.children.edit;

public final class ChildEditConstants {
    public static final int DEFAULT_VALUE = 0;
}
