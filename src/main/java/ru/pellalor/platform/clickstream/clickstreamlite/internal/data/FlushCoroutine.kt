/*
 * Runs as the body of EventBuffer.subscribe's channelFlow. It publishes the flow's producer scope
 * as the buffer's subscriber, suspends until the collector closes the flow, then clears the
 * subscriber.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.ClickstreamEventModel

internal class FlushCoroutine(private val owner: EventBuffer) {

    suspend operator fun invoke(channel: ProducerScope<List<ClickstreamEventModel>>) {
        owner.subscriber = EventBuffer.ChannelHolder(channel)
        channel.awaitClose { owner.subscriber = null }
    }
}
