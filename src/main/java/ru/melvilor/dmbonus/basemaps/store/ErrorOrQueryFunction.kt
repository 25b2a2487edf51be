package ru.melvilor.dmbonus.basemaps.store


class ErrorOrQueryFunction(private val type: Int, private val receiver: Any): (Any) -> Unit {
    override fun invoke(payload: Any) {
        // Type 0 needs a presenter and a Throwable; any other type needs a FilterOneViewModel and
        // a String.
        return when(type) {
            0 -> (receiver as StoresMapPresenter).handleError(payload as Throwable)
            // The other type's filter screen (clearFilterValue) is not in this build.
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
