/*
 * Takes a ResourceProvider and a BuildConfigProvider and keeps both as private properties.
 */
package ru.melvilor.dmbonus.cartchooserecipient.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ChooseRecipientMapper(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
)
