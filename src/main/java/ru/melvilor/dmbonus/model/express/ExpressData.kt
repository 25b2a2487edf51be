/*
 * Combines the express UI setting, the chosen express mode and optional filters, and derives from
 * them the selected store and a filter to apply. The store id is read from the courier or instore
 * branch that matches the mode.
 */
package ru.melvilor.dmbonus.model.express

import ru.melvilor.dmbonus.model.config.ExpressFilters
import ru.melvilor.dmbonus.model.config.UiConfigExpress

data class ExpressData(
    val uiConfigExpress: UiConfigExpress,
    val expressMode: ExpressMode,
    val expressFilters: ExpressFilters?
) {
    companion object {
        /**
         * Default with both settings NOTSET and no filters, so isAvailable reports false for it.
         */
        val EMPTY = ExpressData(UiConfigExpress.NOTSET, ExpressMode.NOTSET, null)
    }

    fun getExpressFilter(): ExpressFilter? {
        return when(expressMode) {
            ExpressMode.COURIER -> {
                // The return inside let leaves the whole method, and a blank id falls through to
                // null.
                expressFilters?.filters?.courier?.store?.id?.let {
                    if(it.isNotBlank()) {
                        return ExpressFilter(expressMode, it)
                    }
                }
                return null
            }
            ExpressMode.INSTORE -> {
                expressFilters?.filters?.instore?.store?.id?.let {
                    if(it.isNotBlank()) {
                        return ExpressFilter(expressMode, it)
                    }
                }
                return null
            }
            else -> null
        }
    }

    fun getSelectedStoreId(): String? {
        return when(expressMode) {
            // Unlike getExpressFilter, this returns a blank id as it is.
            ExpressMode.INSTORE -> expressFilters?. filters?. instore?. store?. id
            ExpressMode.COURIER -> expressFilters?. filters?. courier?. store?. id
            else -> null
        }
    }

    fun isAvailable(): Boolean {
        return expressMode != ExpressMode.NOTSET && uiConfigExpress != UiConfigExpress.NOTSET
    }
}
