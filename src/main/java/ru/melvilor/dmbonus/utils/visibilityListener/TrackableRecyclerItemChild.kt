package ru.melvilor.dmbonus.utils.visibilityListener

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * A list item inside a tracked container, whose impressions are tracked through its trackableState.
 */
interface TrackableRecyclerItemChild : RecyclerItem {
    val trackableState: ViewState
}
