/*
 * State and view contract for a plain cluster pin that shows a preformatted count string.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster.normal

class PinClusterNormalItem {
    data class State(val count: String)

    interface View {
        fun bindState(state: State)
    }
}
