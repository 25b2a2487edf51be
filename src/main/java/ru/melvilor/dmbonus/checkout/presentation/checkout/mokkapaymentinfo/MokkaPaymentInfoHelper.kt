/*
 * Wraps a ResourceProvider, exposed only to code within the same module.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MokkaPaymentInfoHelper(
    internal val resManager: ResourceProvider
)
