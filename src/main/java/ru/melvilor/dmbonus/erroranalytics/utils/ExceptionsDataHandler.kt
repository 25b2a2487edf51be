package ru.melvilor.dmbonus.erroranalytics.utils

class ExceptionsDataHandler {
    companion object {
        // удаляем параметры запроса и часть url с окружением
        val urlQueryRegex = Regex("(https?://[\\w.\\-_]*)|(\\?[\\w.\\-_=:;&|%,\$+*{}\\[\\]]*)")
        /**
         * Matches a hyphenated cart id followed by a comma, such as "carts/ab-cd,".
         */
        val cartItemsRegex = Regex("carts/(\\w*-)+\\w*,")

        // числовые id в пути url
        val numericIdPathRegex = Regex("(?!/(v\\d))(/([A-z]*[0-9]+(\\w*-?(\\w*-?)*)))")
        /**
         * Any single square bracket, opening or closing.
         */
        val bracketsRegex = Regex("[\\[\\]]")
    }
    //адреса запросов, для которых не будет отправляться ошибка HTTP BAD_REQUEST
    val trackerPaths = setOf(
        "/trackers/retail-rocket",
    )
    //адреса запросов, для которых не будет отправляться ошибка HTTP NOT_FOUND
    val familyPaths = setOf(
        "/users/self/family",
    )

}
