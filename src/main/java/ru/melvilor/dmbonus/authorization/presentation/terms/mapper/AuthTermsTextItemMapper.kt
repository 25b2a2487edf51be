/*
 * Exposes a resource provider; the view model takes the approval message, link color and context
 * from it.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AuthTermsTextItemMapper(
    val resManager: ResourceProvider
)
