/*
 * Internal class that keeps a private EventDataProvider received through its constructor.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.EventDataProvider

internal class EventDataBuilder(
    private val eventDataProvider: EventDataProvider,
)
