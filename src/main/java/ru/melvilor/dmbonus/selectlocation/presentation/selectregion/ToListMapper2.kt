/*
 * Returns a copy, so later changes to the source don't show through.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.functions.Function

object ToListMapper2 : Function<List<Any>, List<Any>> {
    override fun apply(it: List<Any>) = it.toList()
}
