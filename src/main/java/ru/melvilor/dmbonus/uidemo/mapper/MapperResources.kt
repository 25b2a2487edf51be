/*
 * Wraps a single ResourceProvider, passed into DemoItemComparator's constructor.
 */
package ru.melvilor.dmbonus.uidemo.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MapperResources(
    val resManager: ResourceProvider
)
