/*
 * Immutable search context; FilterStateHolder replaces it whole through its var productFilterData.
 */
package ru.melvilor.dmbonus.filters2.core.domain

data class ProductFilterData(
    val isSpecifyCategory: Boolean = false,
    val isSearchAllClicked: Boolean = false,
    val search: String? = null,
    val brandId: String? = null
)
