/*
 * An injectable holder whose public navCabinet lets RatingSelectAction call showUserRating.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import javax.inject.Inject
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RatingMapper @Inject constructor(
    private val resManager: ResourceProvider,
    val navCabinet: CabinetNavigator,
)
