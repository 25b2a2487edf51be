/*
 * A function object that returns true only for RecyclerView instances.
 */
package ru.melvilor.dmbonus.ext

import androidx.recyclerview.widget.RecyclerView

internal object IsRecyclerViewPredicate : Function1<@ParameterName(name = "it") Any?, Boolean> {
    override fun invoke(it: Any?) = it is RecyclerView
}
