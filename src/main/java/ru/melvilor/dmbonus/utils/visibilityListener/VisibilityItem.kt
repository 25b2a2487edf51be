package ru.melvilor.dmbonus.utils.visibilityListener

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Marker type that adds no members to RecyclerItem.
 */
interface VisibilityItem : RecyclerItem
