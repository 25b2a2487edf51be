/*
 * A subtype of TrackableRecyclerItem that adds no members of its own.
 */
package ru.melvilor.dmbonus.utils.visibilityListener

interface TrackableRecyclerItemParent: TrackableRecyclerItem
