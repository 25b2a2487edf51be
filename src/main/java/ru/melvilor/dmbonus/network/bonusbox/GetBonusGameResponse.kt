/*
 * Response whose only content is a list of BonusGame objects held in resources.
 */
package ru.melvilor.dmbonus.network.bonusbox

import ru.melvilor.dmbonus.model.bonusbox.BonusGame

data class GetBonusGameResponse(val resources: List<BonusGame>)
