/*
 * Slot filter; only region is mutable and isActive alone has no default.
 */
package ru.melvilor.dmbonus.model.slots

data class SlotsFilter(
    val isActive: Boolean,
    var region: String = "",
    val petsFilter: List<String>? = null,
    val site: String? = null,
    val isTargetingZooFirstOrder: Boolean = false,
    val platform: String? = null
)
