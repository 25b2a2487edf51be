/*
 * A recycler item that also exposes its trackableState as a ViewState.
 */
package ru.melvilor.dmbonus.utils.visibilityListener

import com.melvilor.recycli.adapters.RecyclerItem

interface TrackableRecyclerItem: RecyclerItem {

    val trackableState: ViewState
}
