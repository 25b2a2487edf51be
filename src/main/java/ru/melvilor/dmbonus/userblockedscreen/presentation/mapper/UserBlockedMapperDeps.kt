/*
 * Groups a resource provider and a text-field mask regex into one dependency holder.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.mapper

import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class UserBlockedMapperDeps(
    val resManager: ResourceProvider,
    val textFieldMaskRegex: TextFieldMaskRegex
)
