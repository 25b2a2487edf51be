/*
 * Gathers everything the bonus information screen shows into one LoyaltyBonusContentModel. load
 * starts the card list, family profile, pet bonus, children and loyalty config requests as
 * parallel async jobs inside one coroutineScope. It then awaits them and combines the results.
 * Because the jobs share that scope, a failure in any request cancels the others and is rethrown
 * from load.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.interactor

import java.util.EnumSet
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.ext.orZeroInt

internal class BonusInfoLoader(private val interactor: BonusInformationInteractor) {

    suspend fun load(): LoyaltyBonusContentModel = coroutineScope {
        val loadedCardList = async {
            interactor.loyaltyCardListUseCase.execute(
                GetLoyaltyCardListUseCase.Params(sections = EnumSet.of(
                    CardSection.CARDS, CardSection.MARKED, CardSection.QR
                ))
            )
        }
        val familyInfo = async {
            // The family profile is requested only when the interactor is enabled; otherwise the
            // model gets null.
            if (!interactor.enabled) null
            else interactor.bonusCardFamilyProfileInteractor.getFamilyProfileInfo()
        }
        val petInfo = async { interactor.petBonusInfoUseCase.execute() }
        val childModel = async { interactor.loadChildren() }
        val gift = async { interactor.loadLoyaltyConfig() }

        val loadedListed = loadedCardList.await()
        val child = childModel.await()
        // With no children result or no list, the count falls back to 0; for example, a null child
        // gives 0 and a list of 2 gives 2.
        val childListSize = child?.childListModel?.size.orZeroInt()
        // The birthday pair is the bonus model's title and description, kept only when the
        // birthday flag is on and the children result carries a bonus model.
        val birthday = if (interactor.birthdayBonusesFlag.value)
            child?.bonusModel?.let { Pair(it.title, it.description) }
        else null
        // A null config yields a null gift rather than an error.
        val giftConfig = gift.await()?.gift

        // The family and pet results are awaited inline here, so they are the last jobs load waits
        // on.
        LoyaltyBonusContentModel(
            loadedListed.isCache,
            loadedListed.cards,
            birthday,
            childListSize,
            familyInfo.await(),
            petInfo.await(),
            giftConfig
        )
    }
}
