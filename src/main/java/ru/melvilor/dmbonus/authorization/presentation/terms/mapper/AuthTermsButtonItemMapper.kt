/*
 * Exposes a resource provider; the terms view model reads the button text through it.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AuthTermsButtonItemMapper(
    val resManager: ResourceProvider
)
