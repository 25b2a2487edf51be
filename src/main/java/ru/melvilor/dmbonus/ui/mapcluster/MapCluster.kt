/*
 * Holds a cluster's count and background resource, plus a binding contract.
 */
package ru.melvilor.dmbonus.ui.mapcluster

class MapCluster {
    data class State(val count: Int, val background: Int)

    interface View {
        fun bindState(state: State)
    }
}
