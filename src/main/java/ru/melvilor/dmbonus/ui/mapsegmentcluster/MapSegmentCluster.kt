/*
 * Declares the cluster view contract and its state, a total count plus counts keyed by color
 * resource.
 */
package ru.melvilor.dmbonus.ui.mapsegmentcluster

class MapSegmentCluster {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val count: Int,
        val map: Map<Int, Int>
    )
}
