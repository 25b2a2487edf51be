/*
 * Declares a class whose only member is the ResourceProvider it receives, exposed as resManager.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PrizeResourcesMapper(val resManager: ResourceProvider)
