/*
 * A no-argument function whose behavior is picked by kind: 0 reads an IntRef's element, and any
 * other value calls onExpandClick and returns Unit. A function of the wrong type throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.category.domain

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterExpandedData

class Function0Adapter(@JvmField val function: Any, @JvmField val kind: Int): Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (function as Ref.IntRef).element
            else -> {
                (function as FilterExpandedData).onExpandClick()
                Unit
            }
        }
    }
}
