package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressService
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.ObservePromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.PromoCodeResMapper
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics
import ru.melvilor.dmbonus.promocoins.utils.PromocoinsTextStates
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ErrorReporter

/**
 * Bottom sheet for one promocoins prize. The header, the button and the content all depend on the
 * sheet type in the argument, and the sheet is shown only after the promocoins config has loaded.
 */
internal class PrizeSheetViewModel(
    private val getPromocoinsConfigUseCase: ClaimPromocoinsUseCase,
    private val exchangePromocoinsUseCase: ObservePromocoinsUseCase,
    private val getUserInteractor: UsersSelfRepository,
    private val addressInteractor: RequiredAddressService,
    private val mapper: PromoCodeResMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val nav: AppNavigator,
    private val promocoinsNav: PromocoinsNavigator,
    private val deepLink: GoodsDeeplinks,
    private val navAddress: RequiredAddressApi2,
    private val navCommon: RequiredAddressCommonApi,
    private val navExternal: ExternalNavigator,
    private val resManager: ResourceProvider,
    private val exchanger: DataMediator,
    private val promocoinsMainScreenAnalytics: MainScreenAnalytics,
    private val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Assigned before the button state is first built, so it is already set by the time any button
     * click can happen.
     */
    private var promocoinsConfig: PromocoinsConfig? = null

    private val headerFlowMutableState = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerFlow = headerFlowMutableState.asStateFlow()

    private val buttonFlowMutableState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonFlow = buttonFlowMutableState.asStateFlow()

    private val contentFlowMutableState = MutableStateFlow<List<Any>>(emptyList())
    val contentFlow = contentFlowMutableState.asStateFlow()

    /**
     * Null when the sheet is opened without its argument. In that case start() pops the sheet and
     * nothing is rendered.
     */
    private val argument = savedStateHandle.get<PromocoinsPrizeSheetArgument>("PROMOCOINS_PRIZE_SHEET_ARGUMENT_KEY")

    override fun start() {
        super.start()

        viewModelScope.launch {
            // Failures are reported to the general exception handler before being returned as a result
            val result: Result<PromocoinsConfig> = try {
                Result.success(getPromocoinsConfigUseCase.config())
            } catch (throwable: Throwable) {
                generalExceptionHandlerDelegate.handleException(throwable, CallerFinder.find(), false, true)
                Result.failure(throwable)
            }
            result
                .onSuccess {
                    promocoinsConfig = it

                    // The local copy lets the compiler smart-cast the nullable property.
                    val argument = argument
                    // A missing argument leaves the header, button and content flows at null or
                    // empty and closes the sheet.
                    if (argument == null) {
                        nav.pop()
                        return@launch
                    }

                    val sheetType = argument.sheetType
                    // Falls back to 0 when promocoinsInfo or its cost is null, so the Exchange
                    // header then shows a cost of 0.
                    val cost = argument.promocode.promocoinsInfo?.cost.orZeroInt()

                    val closeClickCallback: () -> Unit = nav::pop

                    headerFlowMutableState.value = ModalHeaderItem.State(
                        id = "promocoins_header_view",
                        title = when (sheetType) {
                            is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                                mapper.resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_not_enough_coins_header,
                                    it.coinForms.genitive.few,
                                )
                            }
                            is PromocoinsPrizeSheetType.PrizeLimit -> {
                                mapper.resManager.getString(R.string.promocoins_prize_sheet_prize_limit_header)
                            }
                            is PromocoinsPrizeSheetType.Exchange -> {
                                mapper.resManager.getFormattedString(
                                    R.string.promocoins_prize_sheet_exchange_header,
                                    cost,
                                    it.coinForms.genitive.few,
                                )
                            }
                            is PromocoinsPrizeSheetType.RequiredAddress -> {
                                mapper.resManager.getString(R.string.promocoins_prize_sheet_required_address_header)
                            }
                        },
                        hasTopLine = true,
                        onCloseClickListener = closeClickCallback,
                    )

                    // The button starts out not loading. Only the Exchange branch below ever
                    // switches it to loading.
                    updateButton(
                        loading = false,
                        sheetType = sheetType,
                    )

                    // Each sheet type gets exactly one regular text item.
                    contentFlowMutableState.value = when (sheetType) {
                        is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                            listOf(
                                PromocoinsTextStates.regularTextState(
                                    str = mapper.resManager.getFormattedString(
                                        R.string.promocoins_prize_sheet_not_enough_coins_content,
                                        it.partnerForms.genitive,
                                        it.coinForms.nominative.many,
                                        it.coinCost,
                                    ),
                                ),
                            )
                        }
                        is PromocoinsPrizeSheetType.PrizeLimit -> {
                            listOf(
                                PromocoinsTextStates.regularTextState(
                                    str = mapper.resManager.getFormattedString(
                                        R.string.promocoins_prize_sheet_prize_limit_content,
                                        it.prizeLimit,
                                    ),
                                ),
                            )
                        }
                        is PromocoinsPrizeSheetType.Exchange -> {
                            listOf(
                                PromocoinsTextStates.regularTextState(
                                    str = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchange_content),
                                ),
                            )
                        }
                        is PromocoinsPrizeSheetType.RequiredAddress -> {
                            listOf(
                                PromocoinsTextStates.regularTextState(
                                    str = mapper.resManager.getString(R.string.promocoins_prize_sheet_required_address_content),
                                ),
                            )
                        }
                    }
                }
                .onFailure { close() }
        }
    }

    /**
     * Rebuilds the whole button state on every call. Only the Exchange button reads `loading`, so
     * the other types ignore the flag.
     */
    private fun updateButton(
        loading: Boolean,
        sheetType: PromocoinsPrizeSheetType,
    ) {
        // Captures sheetType, so a click always acts on the type the button was built for.
        val onClick = { onButtonClick(sheetType) }
        buttonFlowMutableState.value = MainButtonContainer.State.Single(
            buttonItemState = when (sheetType) {
                is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                    ButtonItem.State(
                        id = "promocoins_button_view",
                        title = mapper.resManager.getString(R.string.promocoins_prize_sheet_not_enough_coins_button),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        width = ViewDimension.MatchParent,
                        buttonClickListener = { onClick() },
                    )
                }
                is PromocoinsPrizeSheetType.PrizeLimit -> {
                    ButtonItem.State(
                        id = "promocoins_button_view",
                        title = mapper.resManager.getString(R.string.promocoins_prize_sheet_prize_limit_button),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        size = ButtonItem.Size.Medium(),
                        width = ViewDimension.MatchParent,
                        buttonClickListener = { onClick() },
                    )
                }
                is PromocoinsPrizeSheetType.Exchange -> {
                    ButtonItem.State(
                        id = "promocoins_button_view",
                        title = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchange_button),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        width = ViewDimension.MatchParent,
                        buttonClickListener = { onClick() },
                        loading = loading,
                    )
                }
                is PromocoinsPrizeSheetType.RequiredAddress -> {
                    ButtonItem.State(
                        id = "promocoins_button_view",
                        title = mapper.resManager.getString(R.string.promocoins_prize_sheet_required_address_button),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        width = ViewDimension.MatchParent,
                        buttonClickListener = { onClick() },
                    )
                }
            },
        )
    }

    private fun onButtonClick(sheetType: PromocoinsPrizeSheetType) {
        when (sheetType) {
            is PromocoinsPrizeSheetType.NotEnoughCoins -> {
                promocoinsMainScreenAnalytics.promocoinsClickNotEnoughCoins()
                promocoinsNav.openPromocoinsMainTemplate()
            }
            is PromocoinsPrizeSheetType.PrizeLimit -> {
                promocoinsMainScreenAnalytics.promocoinsClickPrizeLimit()
                promocoinsNav.openPromocoinsMainTemplate()
            }
            is PromocoinsPrizeSheetType.Exchange -> {
                // Logged before the address check, so the click is recorded even when no exchange
                // follows.
                promocoinsDialogAnalytics.promocoinsPrizeClickExchange(
                    name = argument?.promocode?.name.orEmpty(),
                    id = argument?.promocode?.id.orZeroInt(),
                    cost = argument?.promocode?.promocoinsInfo?.cost.orZeroInt(),
                )

                viewModelScope.launch {
                    // The prepositional partner form and the user id are passed to the address
                    // lookup.
                    val partner = promocoinsConfig?.partnerForms?.prepositional
                    val coinsCount = argument?.promocode?.promocoinsInfo?.cost.orZeroInt()

                    // A failed user lookup becomes null, and requireNotNull then throws. That ends
                    // this coroutine before the address check, the loading state or the exchange.
                    val userData = runCatching { getUserInteractor.getUserSelf() }.getOrNull()
                    requireNotNull(userData)

                    val userAddress = addressInteractor.getActualAddress(partner, userData.id)
                    // Without an actual address, no exchange is attempted. The address screen
                    // opens in adding mode and the sheet closes.
                    if (userAddress == null) {
                        navAddress.openRequiredAddressTemplate(
                            type = RequiredAddressType.PROMOCOINS,
                            isAddingAddress = true,
                        )
                        close()
                        return@launch
                    }

                    // Loading is switched on only after the address check passes, so the spinner
                    // covers just the exchange call.
                    changeLoading(loading = true)

                    // Exceptions thrown by the use case or while collecting reach onFailure below.
                    // Results that arrive as ExchangePromocoinsResult.Failure are handled inside
                    // onEach instead.
                    runCatching {
                        exchangePromocoinsUseCase.invoke(
                            ObservePromocoinsUseCase.Params(
                                promocodeId = argument?.promocode?.id.orZeroInt(),
                                coinsCount = coinsCount,
                            ),
                        )
                            .onEach { exchangeResult ->
                                when (exchangeResult) {
                                    is ExchangePromocoinsResult.Success -> {
                                        // Loading is cleared before the event is sent and the
                                        // sheet is popped.
                                        changeLoading(loading = false)
                                        exchanger.sendEvent(exchangeResult)
                                        close()
                                    }
                                    is ExchangePromocoinsResult.Failure -> {
                                        // handleFailure runs first, so an AddressException opens
                                        // the address screen before this sheet is closed.
                                        handleFailure(exchangeResult.throwable)
                                        changeLoading(loading = false)
                                        close()
                                    }
                                }
                            }
                            .collect()
                    }
                        .onFailure {
                            // Unlike the Failure result above, this path does not call close()
                            // directly. The sheet stays open after an AddressException and closes
                            // only through handleFailure for other errors.
                            handleFailure(it)
                            changeLoading(loading = false)
                        }
                }
            }
            is PromocoinsPrizeSheetType.RequiredAddress -> {
                // No exchange happens here. The address screen opens in adding mode and the sheet
                // closes.
                navAddress.openRequiredAddressTemplate(
                    type = RequiredAddressType.PROMOCOINS,
                    isAddingAddress = true,
                )
                close()
            }
        }
    }

    /**
     * An AddressException opens the address screen and leaves the sheet open. Any other error pops
     * the sheet and then shows the generic error.
     */
    private fun handleFailure(throwable: Throwable) {
        when (throwable) {
            is AddressException -> {
                navAddress.openRequiredAddressTemplate(
                    type = RequiredAddressType.PROMOCOINS,
                    isAddingAddress = true,
                )
            }
            else -> {
                close()
                showError()
            }
        }
    }

    private fun changeLoading(loading: Boolean) {
        // Does nothing without an argument, because the button has no sheet type to rebuild from.
        argument?.let {
            updateButton(
                loading = loading,
                sheetType = it.sheetType,
            )
        }
    }

    private fun close() {
        nav.pop()
    }

    private fun showError() {
        nav.fireError(R.string.promocoins_generic_error)
    }
}
