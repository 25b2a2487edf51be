/*
 * Pairs an express mode with a store id and writes them into a filter query string.
 */
package ru.melvilor.dmbonus.model.express

data class ExpressFilter(
    val expressMode : ExpressMode,
    val storeId : String,
) {
    companion object {
        val EMPTY = ExpressFilter(ExpressMode.NOTSET, "")
        const val GROUP_DELIMITER = ";"

        /**
         * Appends nothing for null or NOTSET. For COURIER with store "42" it appends
         * stores[].id:42;express_mode:courier; and each group ends with the delimiter.
         */
        fun putFilterString(filterString: StringBuilder, expressFilter: ExpressFilter?) {
            if(expressFilter != null && expressFilter.expressMode == ExpressMode.COURIER) {
                filterString.append("stores").append("[].id:").append(expressFilter.storeId).append(GROUP_DELIMITER)
                filterString.append("express_mode:").append("courier").append(GROUP_DELIMITER)
            } else if(expressFilter != null && expressFilter.expressMode == ExpressMode.INSTORE) {
                filterString.append("stores").append("[].id:").append(expressFilter.storeId).append(GROUP_DELIMITER)
                filterString.append("express_mode:").append("instore").append(GROUP_DELIMITER)
            }
        }
    }
}
