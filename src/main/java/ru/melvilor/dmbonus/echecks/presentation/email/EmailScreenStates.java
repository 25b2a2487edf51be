/*
 * Declares two public static int constants whose values are both zero.
 */
package ru.melvilor.dmbonus.echecks.presentation.email;

public final class EmailScreenStates {

    public static final int first = 0;

    public static final int second = 0;
}
