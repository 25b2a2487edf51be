/*
 * Holds a ResourceProvider, exposed as resManager; no other members are declared.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class DolyamePaymentInfoMapper(val resManager: ResourceProvider)
