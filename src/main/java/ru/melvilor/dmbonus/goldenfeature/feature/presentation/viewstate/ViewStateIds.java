/*
 * Two int constants, FIRST_VALUE and SECOND_VALUE, both equal to zero.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate;

public final class ViewStateIds {
    public static final int FIRST_VALUE = 0;

    public static final int SECOND_VALUE = 0;
}
