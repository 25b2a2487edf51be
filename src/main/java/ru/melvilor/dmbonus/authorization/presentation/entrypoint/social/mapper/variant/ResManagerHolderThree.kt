/*
 * Only carries a ResourceProvider in a public property; no behaviour.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResManagerHolderThree(
    val resManager: ResourceProvider,
)
