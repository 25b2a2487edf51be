/*
 * Holds a filter category's id, name and alias, and any of them may be null.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

data class FilterCategoryModel(
    val id: String?,
    val name: String?,
    val alias: String?
)
