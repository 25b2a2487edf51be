/*
 * Maps each filter block to its blockId string.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

class ItemKeyMapper :  (FilterBlock) -> String {

    override fun invoke(item: FilterBlock): String = item.blockId
}
