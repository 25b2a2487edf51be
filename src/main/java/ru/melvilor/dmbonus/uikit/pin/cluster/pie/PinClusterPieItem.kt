/*
 * State and view contract for a pie cluster pin: a total count plus a color-resource-to-weight
 * map.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster.pie

class PinClusterPieItem {
    data class State(val count: Int, val path: Map<Int, Int>)

    interface View {
        fun bindState(state: State)
    }
}
