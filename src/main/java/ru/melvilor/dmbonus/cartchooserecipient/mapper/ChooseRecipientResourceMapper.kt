/*
 * Takes a ResourceProvider and keeps it as a private property.
 */
package ru.melvilor.dmbonus.cartchooserecipient.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ChooseRecipientResourceMapper(
    private val resManager: ResourceProvider,
)
