/*
 * Holds a ResourceProvider as the public resManager property and has no other members.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SuccessPageMapper(
    val resManager: ResourceProvider
)
