package ru.melvilor.dmbonus.domain.usersapi.express.model

/**
 * Cache entry for the express config, which may be absent, with the express mode the user chose
 * and the store filters of each mode.
 */
data class ExpressDataModel(
    val expressConfig: ExpressConfigModel?,
    val expressMode: ExpressMode = ExpressMode.NOTSET,
    val expressFiltersModel: ExpressFiltersModel? = null,
) {

    /**
     * Express works in the region when its config lists at least one delivery.
     */
    val isAvailable: Boolean
        get() = !expressConfig?.deliveries.isNullOrEmpty()

    /**
     * The filter of the current mode, only when its store id is non-blank; NOTSET gives null.
     */
    val expressFilter: ExpressFilterModel?
        get() {
            val filters = expressFiltersModel?.filters
            val storeId = when (expressMode) {
                ExpressMode.COURIER -> filters?.courier?.store?.id
                ExpressMode.INSTORE -> filters?.instore?.store?.id
                ExpressMode.NOTSET -> null
            }
            return storeId?.takeIf { it.isNotBlank() }?.let { ExpressFilterModel(expressMode, it) }
        }

    companion object {
        /** No express data: no config (express unavailable), mode not set, no filters. */
        val EMPTY = ExpressDataModel(expressConfig = null)
    }
}
