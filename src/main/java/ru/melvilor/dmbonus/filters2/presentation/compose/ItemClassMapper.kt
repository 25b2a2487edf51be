/*
 * Maps each filter block to its runtime Kotlin class.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import kotlin.reflect.KClass

class ItemClassMapper :  (FilterBlock) -> KClass<*> {
    override fun invoke(item: FilterBlock): KClass<*> =item::class
}
