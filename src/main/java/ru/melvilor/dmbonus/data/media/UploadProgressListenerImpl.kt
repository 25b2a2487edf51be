/*
 * Adapts a plain tick callback into a TickListener by forwarding every tick unchanged.
 */
package ru.melvilor.dmbonus.data.media

import ru.melvilor.dmbonus.utils.TickListener

class UploadProgressListenerImpl(
    private val callback: (tick: Long) -> Unit
) : TickListener {
    override fun onTick(tick: Long) = callback.invoke(tick)
}
