/*
 * Collects event models under one lock and hands them over in batches to the collector that is
 * currently subscribed. A flush happens on a sensitive event, when the batch size is reached, or
 * when the timer runs FlushRunnable, and every flush schedules the next timer run. FlushCoroutine
 * sets the subscriber while a collector of subscribe is active.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import ru.pellalor.platform.clickstream.clickstreamlite.ClickstreamEvent
import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.Settings2
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.ClickstreamEventModel
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer.Timer2

internal class EventBuffer(
    val settings: Settings2,
    val timer: Timer2
) {

    var subscriber: ChannelHolder? = null
    val events: ArrayList<ClickstreamEventModel> = ArrayList()
    val lock: Any = Any()

    init {
        timer.schedule(settings.period, FlushRunnable(this))
    }

    fun push(event: ClickstreamEventModel) {
        synchronized(lock) {
            events.add(event)

            // Если событие SENSITIVE отправляем на сервер сразу без ожидания очереди
            // Иначе работает стандартное поведение проверяем очередь по размеру
            if (event.type == ClickstreamEvent.EventType.SENSITIVE.type) {
                flush()
            } else if (events.size >= settings.batchSize) {
                flush()
            }
        }
    }

    fun subscribe(): Flow<List<ClickstreamEventModel>> {
        return channelFlow { FlushCoroutine(this@EventBuffer).invoke(this) }
    }

    fun flush() {
        synchronized(lock) {
            if (events.isNotEmpty()) {
                val current = subscriber
                // With no subscriber, the events stay in the list for a later flush.
                if (current != null) {
                    val local = events.toList()
                    events.clear()

                    current.channel.trySend(local)
                }
            }
            timer.schedule(settings.period, FlushRunnable(this))
        }
    }

    data class ChannelHolder(
        val channel: ProducerScope<List<ClickstreamEventModel>>
    )
}
