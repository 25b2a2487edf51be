/*
 * Exposes a resource provider; the terms view model reads the sheet title through it.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AuthTermsHeaderItemMapper(
    val resManager: ResourceProvider,
)
