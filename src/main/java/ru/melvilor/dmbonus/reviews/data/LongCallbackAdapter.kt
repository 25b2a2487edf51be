/*
 * Adapts a Kotlin lambda to TickListener, forwarding each tick's Long value unchanged.
 */
package ru.melvilor.dmbonus.reviews.data

import ru.melvilor.dmbonus.utils.TickListener

class LongCallbackAdapter(val listener: (Long) -> Unit) : TickListener {

    override fun onTick(value: Long) {
        listener(value)
    }
}
