package ru.melvilor.dmbonus.basket.delegates.bonus

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase
import ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory

/**
 * The loyalty use case is a plain constructor parameter, not a property, so it is not kept on the
 * instance.
 */
class BonusDelegate(
    basketCantWriteAllBonusesInteractor: LoyaltyBonusUseCase,
    val basketBonusItemMapper: BasketBonusItemFactory,
    val navCart: BasketNavigator
) :
    BaseDelegate()
