/*
 * Keeps the prize screen's UI model in a state flow and starts loading it when the view model
 * starts. loadPrizes publishes a loading model first: its only recycler item is a progress
 * RequestState and its empty-prizes state is null. It then launches fetchPrizes in the view
 * model's coroutine scope. The callable-reference classes in this package use this view model as
 * their receiver and read its config, navigators and dialog analytics.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsUserStatusModel
import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.PrizeNameMapper
import ru.melvilor.dmbonus.promocoins.presentation.prizes.analytics.PrizesAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesDescriptionMapper
import ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesEmptyStateMapper
import ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper.PrizesToolbarMapper
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PrizesViewModel(
    val getPromocoinsConfigUseCase: ClaimPromocoinsUseCase,
    val getPromocoinsUserStatusUseCase: RefreshPromocoinsUseCase,
    val getUserInteractor: UsersSelfRepository,
    val toolbarMapper: PrizesToolbarMapper,
    val emptyPrizesMapper: PrizesEmptyStateMapper,
    val descriptionMapper: PrizesDescriptionMapper,
    val prizesMapper: PrizeNameMapper,
    val nav: AppNavigator,
    val navProduct: ProductNavigator,
    val promocoinsNav: PromocoinsNavigator,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val promocoinsPrizesScreenAnalytics: PrizesAnalytics,
    val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    data class PrizesScreenDomainModel(
        val config: PromocoinsConfig,
        val userStatusModel: PromocoinsUserStatusModel?
    )

    data class PrizesScreenUiModel(
        val emptyPrizesState: PromocoinsEmptyPrizesItem.State?,
        val recyclerItems: List<RecyclerItem>
    )

    /**
     * Starts as null, which means no model has been published yet; outside code should observe
     * uiState.
     */
    internal val mutableState =
        MutableStateFlow<PrizesScreenUiModel?>(null)

    /**
     * Read-only view of mutableState, so collectors cannot set the screen state.
     */
    val uiState = mutableState.asStateFlow()

    /**
     * OpenPromocodeSheetFunction reads the campaign alias from here; while this is null, that
     * alias is an empty string.
     */
    var config: PromocoinsConfig? = null

    override fun start() {
        super.start()
        // Runs after the base start, so the base setup happens before the first load.
        loadPrizes()
    }

    fun loadPrizes() {
        val loadingState =
            RequestState.Progress()
                .let { PrizesScreenUiModel(null, listOf(it)) }
        // Set synchronously before the coroutine starts, so collectors see the progress state
        // before any fetch result arrives.
        mutableState.value = loadingState
        // The launched work is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            fetchPrizes()
        }
    }

}
