/*
 * Holds two public static int constants, both set to zero.
 */
package ru.melvilor.dmbonus.echecks.presentation.email;

public final class EmailScreenRequestCodes {

    public static final int first = 0;

    public static final int second = 0;
}
