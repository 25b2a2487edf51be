/*
 * Wraps a ResourceProvider, exposed as the public resManager property.
 */
package ru.melvilor.dmbonus.basket.mappers.switchitemmapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SwitchItemResources(val resManager: ResourceProvider)
