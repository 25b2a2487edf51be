/*
 * Holds a ResourceProvider as a public read-only property, nothing more.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceManagerHolder(val resManager: ResourceProvider)
