/*
 * Bundles the item factory, the join-button mapper and the resource provider as public properties.
 * The BonusBalanceTextMapper parameter has no val, so the constructor accepts it but does not keep
 * it as a property.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

import ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardItemFactory
import ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BonusCardDeleteMapperSet(
    val bonusCardInformationContentDelegate: BonusCardItemFactory,
    bonusCardInformationTextItemMapper: BonusBalanceTextMapper,
    val bonusCardJoinButtonItemMapper: BonusCardJoinButtonItemMapper,
    val resManager: ResourceProvider
)
