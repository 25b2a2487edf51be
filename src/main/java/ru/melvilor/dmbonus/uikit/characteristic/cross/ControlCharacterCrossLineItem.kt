/*
 * Holds the colours and stroke widths for a diagonal cross line, with defaults of 2 dp for the
 * shadow and 1 dp for the cross, and passes them to views through bindState.
 */
package ru.melvilor.dmbonus.uikit.characteristic.cross

import ru.melvilor.dmbonus.uikit.ViewDimension

class ControlCharacterCrossLineItem {
    data class State(
        val shadowLineColorInt: Int,
        val crossLineColorInt: Int,
        val shadowStrokeWidth: ViewDimension.Dp = ViewDimension.Dp(2),
        val crossLineStrokeWidth: ViewDimension.Dp = ViewDimension.Dp(1)
    )

    interface View {
        fun bindState(state: State)
    }
}
