/*
 * Wraps a (Long) -> Unit lambda as a TickListener and passes each onTick seconds value to it
 * unchanged.
 */
package ru.melvilor.dmbonus.reviews.data

import ru.melvilor.dmbonus.utils.TickListener

internal class TimestampListenerAdapter(val callback: (Long) -> Unit) : TickListener {
    override fun onTick(seconds: Long) {
        callback.invoke(seconds)
    }
}
