package ru.melvilor.dmbonus.basket.delegates.bonus

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase
import ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.CartWriteAllBonusModel
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * The bonus block's shared parts: its item factory and the "can't write off all bonuses" notice,
 * loaded on start and shown as a dialog.
 */
class BonusDelegate(
    private val basketCantWriteAllBonusesInteractor: LoyaltyBonusUseCase,
    val basketBonusItemMapper: BasketBonusItemFactory,
    val navCart: BasketNavigator
) :
    BaseDelegate() {

    var cantWriteAllBonus: CartWriteAllBonusModel? = null
        private set

    override fun start() {
        delegateScope.launch {
            // Null values and errors keep the previous notice.
            basketCantWriteAllBonusesInteractor
                .execute(Unit, GeneralExceptionHandlerParams.DEFAULT)
                .collect { result -> (result as? Result2.Success)?.data?.let { cantWriteAllBonus = it } }
        }
    }

    /**
     * The dialog opens only when both title and description are present.
     */
    fun showBonusCantWriteAllDialog() {
        val title = cantWriteAllBonus?.title ?: return
        val description = cantWriteAllBonus?.description ?: return
        navCart.openLink(title, description)
    }
}
