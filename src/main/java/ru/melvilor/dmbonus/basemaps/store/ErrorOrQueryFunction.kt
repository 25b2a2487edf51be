package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.filters2.presentation.one.FilterOneViewModel

class ErrorOrQueryFunction(private val type: Int, private val receiver: Any): (Any) -> Unit {
    override fun invoke(payload: Any) {
        // Type 0 needs a presenter and a Throwable; any other type needs a FilterOneViewModel and
        // a String.
        return when(type) {
            0 -> (receiver as StoresMapPresenter).handleError(payload as Throwable)
            else -> (receiver as FilterOneViewModel).clearFilterValue(payload as String)
        }
    }
}
