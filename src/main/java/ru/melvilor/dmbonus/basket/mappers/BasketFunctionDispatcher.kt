/*
 * Picks one of two behaviors by kind: kind 0 runs the given no-argument lambda, and any other kind
 * selects a special tag state.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.selectSpecialState

class BasketFunctionDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {

                @Suppress("UNCHECKED_CAST")
                val call = arg1 as () -> Unit

                call.invoke()
            }

            else -> {

                // An argument of another type throws ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val call = arg1 as DmTagDefaults.State

                selectSpecialState(call)
            }
        }
    }
}
