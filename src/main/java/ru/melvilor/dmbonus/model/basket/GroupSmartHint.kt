package ru.melvilor.dmbonus.model.basket

/**
 * Every field is nullable; criteria uses the wire names in SmartHintCriteria.
 */
data class GroupSmartHint(
    val id: String?,
    val title: String?,
    val criteria: SmartHintCriteria?,
    val distance: Float?
)
