/*
 * Another holder of a single public int constant set to zero.
 */
package ru.melvilor.dmbonus.children.conditions;

public final class ConditionsFlagsB {
    public static final int DEFAULT_VALUE_ALT = 0;
}
