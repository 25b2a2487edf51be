/*
 * Coordinates five content delegates for a bonus card screen. Their state flows are exposed again
 * as public properties, and start passes this view model's scope, listener and uuid down to each
 * of them. loadCardInformation fetches the card content on the interactor's dispatcher, then runs
 * every delegate's onStart at the same time and returns only after all have finished. On clearing,
 * each delegate is cleared before the base class's own cleanup runs.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardAppBarDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardContentDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardQrCodeDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardSelectorDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.ColorModelDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.interactor.BonusInfoLoader
import ru.melvilor.dmbonus.bonus.presentation.information.interactor.BonusInformationInteractor

class BonusCardInformationViewModel(
    private val bonusCardInformationContentInteractor: BonusInformationInteractor,
    bonusCardInformationHeaderDelegate: BonusCardAppBarDelegate,
    bonusCardInformationSelectorDelegate: BonusCardSelectorDelegate,
    bonusCardInformationQrCodeDelegate: BonusCardQrCodeDelegate,
    bonusCardInformationTextDelegate: BonusCardContentDelegate,
    bonusCardInformationColorDelegate: ColorModelDelegate
) : BaseDelegate() {

    /**
     * Each public state property is the very flow the delegate exposes as innerState, so observers
     * read the delegates' state directly rather than a copy kept here.
     */
    val headerState = bonusCardInformationHeaderDelegate.innerState
    val selectorState = bonusCardInformationSelectorDelegate.innerState
    val qrCodeState = bonusCardInformationQrCodeDelegate.innerState
    val textState = bonusCardInformationTextDelegate.innerState
    val colorState = bonusCardInformationColorDelegate.innerState

    private val _model = MutableStateFlow<LoyaltyBonusContentModel?>(null)
    val model = _model.asStateFlow()

    // Loads the card content, then starts all content delegates in parallel and waits for them.
    suspend fun loadCardInformation(): LoyaltyBonusContentModel {
        // BonusInfoLoader, built from the interactor with null as its second argument, is the
        // block that withContext runs on the interactor's dispatcher, and the caller suspends
        // until it returns the content.
        val bonusInfo = withContext(
            bonusCardInformationContentInteractor.coroutineDispatcher,
            BonusInfoLoader(bonusCardInformationContentInteractor, null)
        )
        // coroutineScope holds the function until every launched onStart completes. If one of them
        // fails, the others are cancelled and the failure is rethrown from here.
        coroutineScope {
            delegates.map { delegate ->
                launch { delegate.onStart() }
            }.joinAll()
        }
        return bonusInfo
    }

    /**
     * The order of this list is the order in which start wires the delegates and onCleared clears
     * them.
     */
    private val delegates = listOf(
        bonusCardInformationHeaderDelegate,
        bonusCardInformationSelectorDelegate,
        bonusCardInformationQrCodeDelegate,
        bonusCardInformationTextDelegate,
        bonusCardInformationColorDelegate
    )

    override fun onCleared() {
        delegates.forEach { it.onCleared() }
        super.onCleared()
    }

    override fun start() {
        delegates.forEach {
            it.apply {
                // Every delegate gets the same delegateScope, listener and uuid from this view
                // model, replacing whatever values it held before.
                attachScope(this@BonusCardInformationViewModel.delegateScope)
                parentListener = this@BonusCardInformationViewModel.parentListener
                parentDeeplink = this@BonusCardInformationViewModel.uuid
            }
        }
    }
}
