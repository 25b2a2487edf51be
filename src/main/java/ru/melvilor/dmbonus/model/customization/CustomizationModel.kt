/*
 * Wraps the customization items in one non-null list.
 */
package ru.melvilor.dmbonus.model.customization

data class CustomizationModel(
    val items: List<CustomItemModel>
)
