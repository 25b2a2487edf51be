/*
 * Loads the next range of loyalty operations on the view model's scope when the adapter asks for
 * it. On the IO dispatcher it fetches the personal and family operation lists or reuses them from
 * the cached pair, and refreshes family status, favourite categories and the pet-profile flag when
 * their switches allow. It then stores the pair back on the view model. The shared isLoadingPage
 * flag is cleared on both success and failure, so a failed load does not block later requests.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.loyalty.model.CardOwnership
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder

class PageLoadRangeListener(
    private val viewModel: CabinetBonusViewModel
) : RecyclerAdapter.OperationsCallBack {

    override fun loadRange(
        offset: Int
    ) {
        // Drops the request while a load is running; the flag is set before launching, so repeated
        // calls before completion are ignored.
        if (!viewModel.isLoadingPage) {
            viewModel.isLoadingPage = true
            // Captured before the coroutine starts, so the card info built on success is for the
            // page shown when the request began.
            val currentPage = viewModel.pageStateFlow.value.currentPage

            viewModel.viewModelScope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        // The personal list is fetched on a fresh load (offset 0) or when paging
                        // the personal tab; otherwise the previously loaded personal result is
                        // kept unchanged.
                        val firstPair = if (offset == 0 || viewModel.pageStateFlow.value.currentPage == CardOwnership.PERSONAL) {
                            viewModel.loyaltiesResponse?.loyaltyCards?.find { it.flags?.contains("main") == true }
                                .let {
                                    viewModel.loyaltyInteractor.loadOperations(offset, it, EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED, LoyaltyCardExpand.ORDERS))
                                }
                        } else {
                            viewModel.loyaltyOperationsPair?.first
                        }
                        // Family operations apply only when family cards are shown and the user
                        // has a family card that is not also personal; otherwise the second slot
                        // is null.
                        val secondPair = if (viewModel.showFamilyCards && viewModel.hasFamilyCard() && !viewModel.hasPersonalFamilyCard()) {
                            if (offset == 0 || viewModel.pageStateFlow.value.currentPage == CardOwnership.FAMILY) {
                                viewModel.loyaltiesResponse?.loyaltyCards?.find { it.flags?.contains("family") == true }
                                    .let {
                                        viewModel.loyaltyInteractor.loadOperations(offset, it, EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED, LoyaltyCardExpand.ORDERS))
                                    }
                            } else {
                                viewModel.loyaltyOperationsPair?.second
                            }
                        } else {
                            null
                        }
                        if (viewModel.familyProfileInfoFlag.value) {
                            viewModel.loadFamilyStatus()
                        }
                        if (viewModel.favoritesCategoriesFlag.value) {
                            viewModel.favoritesCategoriesDelegate.loadCategories(null).collect()
                        }
                        if (BuildConfigChecks.isZooBuild(viewModel.buildConfigProvider)) {
                            val cardState = viewModel.cardState
                            val isEmptyList = viewModel.getCacheCompactListPetProfileUseCase.invoke().isEmpty()

                            viewModel.cardState =
                                cardState.copy(isPetProfileBonus = isEmptyList)
                        }
                        firstPair to secondPair
                    }
                }
                    .onSuccess { (first, second) ->
                        viewModel.isLoadingPage = false
                        viewModel.updateState(RequestState.Idle)
                        viewModel.reportTransactionsError(null)
                        // Offsets are recorded per tab, and the tab is read at completion time.
                        // With pageCounts (0, 10) and offset 20 on the FAMILY tab, the result is
                        // (0, 20), while offset 0 resets both to 0.
                        viewModel.pageCounts = (if (offset == 0 || viewModel.pageStateFlow.value.currentPage == CardOwnership.PERSONAL) offset else viewModel.pageCounts.first) to (if (offset == 0 || viewModel.pageStateFlow.value.currentPage == CardOwnership.FAMILY) offset else viewModel.pageCounts.second)
                        viewModel.loyaltyOperationsPair = first to second
                        viewModel.buildCardInfoState(currentPage)
                    }
                    .onFailure {
                        viewModel.exceptionHandlerDelegate.report(it, CallerFinder.findCaller(), false, true)
                        viewModel.isLoadingPage = false
                        // The retry reloads card info for whichever page is current when retry is
                        // pressed.
                        viewModel.updateState(
                            RequestState.Error(retry = {
                                viewModel.loadCardInfo(viewModel.pageStateFlow.value.currentPage)
                            })
                        )
                        viewModel.reportTransactionsError(it)
                    }
            }

        }
    }
}
