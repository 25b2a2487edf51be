/*
 * Wraps a ResourceProvider so it can be passed as one dependency.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MokkaResources(
    val resManager: ResourceProvider
)
