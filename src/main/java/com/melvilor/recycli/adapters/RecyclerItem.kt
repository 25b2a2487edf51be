package com.melvilor.recycli.adapters

/**
 * A row of a list: the state that a [RecyclerBinder] binds into its view. Items are matched
 * between two lists by class and [provideId], and rebound when [areContentsTheSame] says no.
 */
interface RecyclerItem {

    fun provideId(): String

    fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

    /** The view class that shows this state, or null for the binder's default view. */
    fun withView(): Class<*>? = null
}
