/*
 * Holds one public int constant whose value is zero.
 */
package ru.melvilor.dmbonus.children.conditions;

public final class ConditionsFlagsA {
    public static final int DEFAULT_VALUE = 0;
}
