/*
 * Wraps the result-level meta: one optional filter category, which is null when none is given.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

data class SuggestionNewMetaModel(
    val filterCategory: FilterCategoryModel?
)
