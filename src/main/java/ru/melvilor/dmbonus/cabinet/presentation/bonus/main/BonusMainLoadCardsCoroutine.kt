/*
 * Loads loyalty data in a suspend call. It refreshes cards with CARDS, MARKED and ORDERS expanded
 * and awaits the Rx result. It may also fetch children bonus info, then picks the personal and
 * family cards by flag into LoadCardInfoData.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import java.util.EnumSet
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand

/**
 * Загрузка данных о лояльности и выбор основной и семейной карт.
 */
private class BonusMainLoadCardsCoroutine(private val viewModel: CabinetBonusViewModel) {

    @Throws(Exception::class)
    suspend fun invoke(): CabinetBonusViewModel.LoadCardInfoData {
        val allCards = viewModel.loyaltyInteractor.refreshCards(
            EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED, LoyaltyCardExpand.ORDERS)
        ).await()

        // Children bonus info is requested only while the birthday bonuses flag is on; otherwise
        // familyChildrenData stays null.
        val familyChildrenData = if (viewModel.birthdayBonusesFlag.value) {
            viewModel.childrenRepository.getChildrenBonusInfo()
        } else {
            null
        }

        val loadCardInfoData = CabinetBonusViewModel.LoadCardInfoData(
            personalCard = allCards.loyaltyCards.find {
                // The personal card is the first one flagged "main", and null flags count as none.
                // A missing main card throws, which fails the whole load.
                it.flags.orEmpty().any { flag -> flag == "main" }
            } ?: throw Exception("user card not found!"),
            familyCard = allCards.loyaltyCards.find {
                // The family card is optional and is null when no card carries the "family" flag.
                it.flags.orEmpty().any { flag -> flag == "family" }
            },
            allCards = allCards,
            familyChildrenData = familyChildrenData
        )

        return loadCardInfoData
    }

}
