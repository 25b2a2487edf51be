/*
 * Drives a promocoins prize bottom sheet. Each call to start launches a coroutine that loads the
 * promocoins config. On success it fills three state flows (header, button and content), each
 * chosen by the sheet type carried in the saved-state argument. The sheet is popped instead when
 * the load fails or the argument is missing. The button's click is a PrizeSheetAction wrapped in
 * PrizeButtonClickAction, and updateButton can be called again later to rebuild the button, for
 * example with loading switched on. launchExchange runs exchangePrize in the view model's scope.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.SpendPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.PrizeButtonClickAction
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics
import ru.melvilor.dmbonus.promocoins.utils.regularTextState
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Bottom sheet for one promocoins prize. The header, the button and the content all depend on the
 * sheet type in the argument, and the sheet is shown only after the promocoins config has loaded.
 * The button's click runs [PrizeSheetAction]; taking the prize runs [exchangePrize].
 */
class PrizeSheetViewModel(
    private val getPromocoinsConfigUseCase: ClaimPromocoinsUseCase,
    internal val exchangePromocoinsUseCase: SpendPromocoinsUseCase,
    internal val userInteractor: UsersSelfRepository,
    @JvmField val addressInteractor: RequiredAddressInteractor,
    internal val exceptionHandler: GeneralExceptionHandlerDelegate,
    internal val navigator: AppNavigator,
    internal val router: PromocoinsNavigator,
    @JvmField val deepLinkNavigator: GoodsDeeplinks,
    @JvmField val requiredAddressNavigator: RequiredAddressApi2,
    @JvmField val requiredAddressCommonNavigator: RequiredAddressCommonApi,
    @JvmField val externalNavigator: ExternalNavigator,
    internal val resManager: ResourceProvider,
    internal val exchanger: DataMediator,
    @JvmField val mainAnalytics: MainScreenAnalytics,
    internal val dialogAnalytics: PromoCoinsAnalytics,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until the config loads. It is assigned before the argument check, so it stays set even
     * when a missing argument makes the sheet pop.
     */
    @JvmField
    var promocoinsConfig: PromocoinsConfig? = null

    /**
     * Stays null until a config load succeeds with an argument present. A failed load or a missing
     * argument leaves it null.
     */
    private val headerFlowMutableState = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerFlow = headerFlowMutableState.asStateFlow()

    /**
     * Null until the first updateButton call. Each later call replaces the whole Single state
     * rather than patching it.
     */
    private val buttonFlowMutableState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonFlow = buttonFlowMutableState.asStateFlow()

    /**
     * Empty until the config loads. After that it always holds exactly one text item for the sheet
     * type.
     */
    private val contentFlowMutableState = MutableStateFlow<List<DmTextItem.State>>(emptyList())
    val contentFlow = contentFlowMutableState.asStateFlow()

    /**
     * Read once, when the view model is constructed, from the saved state under this key. It is
     * null when the key is absent, which start treats as a reason to close the sheet.
     */
    @JvmField
    val argument = savedStateHandle.get<PromocoinsPrizeSheetArgument>("PROMOCOINS_PRIZE_SHEET_ARGUMENT_KEY")

    /**
     * Nothing guards against repeated calls: each call starts a fresh config load and rewrites all
     * three flows when that load finishes.
     */
    override fun start() {
        super.start()

        viewModelScope.launch {
            // Failures are reported to the general exception handler before being returned as a result
            val result: Result<PromocoinsConfig> = try {
                Result.success(getPromocoinsConfigUseCase.config())
            } catch (cancellation: CancellationException) {
                // Catching Throwable would also catch coroutine cancellation. Rethrowing it keeps
                // a cancelled scope from being reported as an error and from popping the
                // navigator.
                throw cancellation
            } catch (throwable: Throwable) {
                // The error goes to the shared exception handler, tagged with the caller that
                // findCaller finds. The two flags are passed as they stand, and the failure is
                // then handed to onFailure.
                exceptionHandler.reportError(throwable, findCaller(), false, true)
                Result.failure(throwable)
            }
            result
                .onSuccess {
                    promocoinsConfig = it

                    // The local copy lets the null check narrow the type for the rest of this
                    // block.
                    val argument = argument
                    if (argument == null) {
                        navigator.pop()
                        // This leaves the whole coroutine, so the header, button and content flows
                        // keep their initial null or empty values.
                        return@launch
                    }

                    val sheetType = argument.type
                    // The cost is treated as zero when promocoinsInfo or its cost is null. It is
                    // used only by the Exchange header, where it is formatted next to the goods
                    // title.
                    val cost = argument.goods.promocoinsInfo?.cost.orZeroInt()

                    // The header cross and the failure path both close the sheet through the same
                    // pop.
                    val closeClickCallback: () -> Unit = { navigator.pop() }

                    // The when has no else branch, so each sheet type needs its own branch here.
                    // The same holds for the content when below and the text when in updateButton.
                    headerFlowMutableState.value = ModalHeaderItem.State(
                        id = "promocoins_header_view",
                        title = when (sheetType) {
                            is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                                // The header's coin word uses the genitive plural form from the
                                // loaded config, not a fixed string.
                                resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_not_enough_coins_header,
                                    it.coinForms.plural.genitive,
                                )
                            }
                            is PromocoinsPrizeSheetType.PrizeLimit -> {
                                resManager.getString(R.string.promocoins_prize_sheet_prize_limit_header)
                            }
                            is PromocoinsPrizeSheetType.Exchange -> {
                                // The arguments fill the format string in this order: the goods
                                // title (empty when null), the cost, then the genitive plural coin
                                // form. A cost of 0 is shown when no cost is known.
                                resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_exchange_header,
                                    argument.goods.title.orEmpty(),
                                    cost,
                                    it.coinForms.plural.genitive,
                                )
                            }
                            is PromocoinsPrizeSheetType.RequiredAddress -> {
                                resManager.getString(R.string.promocoins_prize_sheet_required_address_header)
                            }
                        },
                        hasCross = true,
                        onClickClose = closeClickCallback,
                    )

                    // The button starts out not loading. Only the Exchange click ever switches it
                    // to loading.
                    updateButton(
                        loading = false,
                        sheetType = sheetType,
                    )

                    // Each branch builds a one-item list of regular text.
                    contentFlowMutableState.value = when (sheetType) {
                        is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                            // The arguments are the partner name in the genitive, the coin name in
                            // the nominative plural and the config's coinCost, all taken from the
                            // freshly loaded config.
                            listOf(
                                resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_not_enough_coins_content,
                                    it.partnerForms.genitive,
                                    it.coinForms.plural.nominative,
                                    it.coinCost,
                                ).regularTextState(),
                            )
                        }
                        is PromocoinsPrizeSheetType.PrizeLimit -> {
                            // Only the config's prize limit value is formatted into this text.
                            listOf(
                                resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_prize_limit_content,
                                    it.prizeLimit,
                                ).regularTextState(),
                            )
                        }
                        is PromocoinsPrizeSheetType.Exchange -> {
                            listOf(resManager.getString(R.string.promocoins_prize_sheet_exchange_content).regularTextState())
                        }
                        is PromocoinsPrizeSheetType.RequiredAddress -> {
                            listOf(resManager.getString(R.string.promocoins_prize_sheet_required_address_content).regularTextState())
                        }
                    }
                }
                .onFailure { navigator.pop() }
        }
    }

    /**
     * Rebuilds the full button for the given type. The fill is PRIMARY_ADDITIONAL only for
     * PrizeLimit; every other type gets PRIMARY. The spinner shows only when loading is true and
     * the type is Exchange, so updateButton(true, PrizeLimit) still draws a button that is not
     * loading.
     */
    fun updateButton(
        loading: Boolean,
        sheetType: PromocoinsPrizeSheetType,
    ) {
        // A new action is created on every call, capturing this view model and the sheet type
        // passed in. A click therefore acts on the type the button was last built with.
        val onClick = PrizeButtonClickAction(PrizeSheetAction(this, sheetType))
        buttonFlowMutableState.value = MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "promocoins_button_view",
                kind = ButtonItem.Kind.MAIN,
                fill = if (sheetType is PromocoinsPrizeSheetType.PrizeLimit) ButtonItem.Fill.PRIMARY_ADDITIONAL else ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(
                    when (sheetType) {
                        is PromocoinsPrizeSheetType.NotEnoughCoins -> R.string.promocoins_prize_sheet_not_enough_coins_button
                        is PromocoinsPrizeSheetType.PrizeLimit -> R.string.promocoins_prize_sheet_prize_limit_button
                        is PromocoinsPrizeSheetType.Exchange -> R.string.promocoins_prize_sheet_exchange_button
                        is PromocoinsPrizeSheetType.RequiredAddress -> R.string.promocoins_prize_sheet_required_address_button
                    }
                ),
                onClick = onClick,
                width = ViewDimension.MatchParent,
                isLoading = loading && sheetType is PromocoinsPrizeSheetType.Exchange,
            ),
        )
    }

    /** The Exchange click: takes the prize for promocoins (see [exchangePrize]). */
    fun launchExchange() {
        // Tied to viewModelScope, so a pending exchange is cancelled when the view model is
        // cleared.
        viewModelScope.launch { exchangePrize() }
    }
}
