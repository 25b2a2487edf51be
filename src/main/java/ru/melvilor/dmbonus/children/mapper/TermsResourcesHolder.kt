/*
 * Wraps a ResourceProvider in one public property for code that uses it.
 */
package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class TermsResourcesHolder(
    val resManager: ResourceProvider
)
