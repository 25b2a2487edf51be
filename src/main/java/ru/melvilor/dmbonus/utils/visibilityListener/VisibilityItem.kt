package ru.melvilor.dmbonus.utils.visibilityListener

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * A list item whose impressions are tracked through its trackableState.
 */
interface VisibilityItem : RecyclerItem {
    val trackableState: ViewState
}
