/*
 * Holds an express delivery mode with a store id, and turns it into filter clauses that are
 * appended to a query string the caller is building.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

data class ExpressFilterModel(
    val expressMode: ExpressMode,
    val storeId: String
) {

    companion object {
        val EMPTY = ExpressFilterModel(ExpressMode.NOTSET, "")
        const val GROUP_DELIMITER = ";"

        /**
         * Appends two semicolon-terminated clauses, the store id first and then the mode, only for
         * COURIER or INSTORE; null, NOTSET and EMPTY append nothing. For example, COURIER with
         * storeId 42 appends priority_stores[].id:42;express_mode:courier;.
         */
        fun putFilterString(filterString: StringBuilder, expressFilterModel: ExpressFilterModel?) {
            if (expressFilterModel?.expressMode == ExpressMode.COURIER) {
                filterString.append("priority_stores[].id:${expressFilterModel.storeId}").append(GROUP_DELIMITER)
                filterString.append("express_mode:${ExpressMode.COURIER.name.lowercase()}").append(GROUP_DELIMITER)
            } else if (expressFilterModel?.expressMode == ExpressMode.INSTORE) {
                filterString.append("priority_stores[].id:${expressFilterModel.storeId}").append(GROUP_DELIMITER)
                filterString.append("express_mode:${ExpressMode.INSTORE.name.lowercase()}").append(GROUP_DELIMITER)
            }
        }
    }

}
