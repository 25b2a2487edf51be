/*
 * Holds one customization item with its page-constructor blocks; every field except blocks may be
 * null.
 */
package ru.melvilor.dmbonus.model.customization

import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock

data class CustomItemModel(
    val id: Int?,
    val blocks: List<PageConstructorBlock>,
    val status: String?,
    val title: String?,
    val platform: String?
)
