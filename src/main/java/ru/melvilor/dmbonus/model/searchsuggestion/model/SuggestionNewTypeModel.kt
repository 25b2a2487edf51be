/*
 * Lists suggestion kinds, each with a lowercase value string. HISTORY, URL and UNDEFINED have no
 * SuggestionType counterpart.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

enum class SuggestionNewTypeModel(val value: String) {
    POPULAR("popular"),
    PRODUCT("product"),
    BRAND("brand"),
    VENDOR("vendor"),
    CATEGORY("category"),
    HISTORY("history"),
    URL("url"),
    UNDEFINED("undefined")
}
