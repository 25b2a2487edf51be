/*
 * Holds a ResourceProvider and exposes it publicly as resManager.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class VantaResources(
    val resManager: ResourceProvider
)
