/*
 * Wraps a ResourceProvider so callers can reach it as resManager.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceManagerHolder(val resManager: ResourceProvider)
