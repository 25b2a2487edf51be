/*
 * Copies the mutable aggregate into a new list with toList before emission.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.functions.Function

internal object ToListMapper : Function<List<Any>, List<Any>> {
    override fun apply(t: List<Any>) = t.toList()
}
