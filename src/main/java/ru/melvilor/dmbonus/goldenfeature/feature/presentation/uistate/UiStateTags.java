/*
 * Two int constants, FIRST_VALUE and SECOND_VALUE, both equal to zero.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

public final class UiStateTags {
    public static final int FIRST_VALUE = 0;
    public static final int SECOND_VALUE = 0;
}
