/*
 * Lists the filter categories, each with a fixed isExpanded flag that is true only for AGE and
 * DETAILS.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter

enum class FilterType2(val isExpanded: Boolean) {
    DOGS(isExpanded = false),
    CATS(isExpanded = false),
    AGE(isExpanded = true),
    DETAILS(isExpanded = true)
}
