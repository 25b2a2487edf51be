/*
 * Backs the cabinet screen that lists a user's saved payment bindings, which are bank cards and,
 * on some builds, quick-pay accounts. fetchModel loads the bindings once into the paymentBindings
 * cache and maps them to list rows; the row layout depends on isKzOrRbBuild. Each delete flow
 * works the same way: it asks for confirmation, adds the id to an in-flight set so the row shows a
 * spinner, calls a use case, then trims the cache locally and refreshes. reloadData either opens
 * favorites or fetches a binding URL for the web payment screen. An exchanger key is observed from
 * init and cleared again in onCleared.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.BankCardButtonMapper
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.BankCardsDisclaimerMapper
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper
import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.paymentbindings.AddBindingUseCase
import ru.melvilor.dmbonus.domain.paymentbindings.BindingsModelsHolder
import ru.melvilor.dmbonus.domain.paymentbindings.BindingsModelsLambda
import ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsUseCase
import ru.melvilor.dmbonus.domain.paymentbindings.PollBindStatusUseCase
import ru.melvilor.dmbonus.domain.paymentbindings.RemoveBindingUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.payment.BankCardModel
import ru.melvilor.dmbonus.model.payment.PaymentBindingBaseModel
import ru.melvilor.dmbonus.model.payment.QuickPayAccountModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.zoo.R

class BankCardsViewModel(
    nav: AppNavigator,
    navChildren: ChildEditActions,
    dmPreferences: AppPreferences,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
    val navDialog: DialogNavigator,
    val navWebViewPay: WebViewPayNavigator,
    val bankCardMapper: BankCardsDisclaimerMapper,
    internal val exchanger: DataMediator,
    generalExceptionHandlerDelegate: ErrorReporter,
    resManager: ResourceProvider,
    mainDispatcher: CoroutineDispatcher,
    val getPaymentBindingsForCabinetInteractor: BindingsModelsHolder,
    private val paymentBindingMapper: BankCardButtonMapper,
    val deleteBoundQuickPayInteractor: AddBindingUseCase,
    val navCabinet: CabinetNavigator,
    val getBindQuickPayFinalStatusInteractor: PollBindStatusUseCase,
    val deleteBankCardInteractor: RemoveBindingUseCase,
    val getBindBankCardUrlInteractor: FetchBindingsUseCase,
    val buildConfigProvider: BuildConfigProvider,
    internal val errorMessageMapper: ErrorMapper
) : CabinetListViewModel(dmPreferences, nav, navChildren, resManager, mainDispatcher, savedStateHandle) {

    /**
     * Every failure path below reports through this handler before showing the mapped error
     * message.
     */
    internal val exceptionHandler = generalExceptionHandlerDelegate
    /**
     * Caches the loaded bindings. Null means they have not loaded yet or the last load failed, so
     * the next fetchModel tries again. A non-null list is reused on every later fetch, and the
     * delete flows edit it in place.
     */
    internal var paymentBindings: List<PaymentBindingBaseModel>? = null

    /**
     * Cancelled and nulled in onStop.
     */
    private var loadJob2: Job? = null
    /**
     * Builds the screen model from ready-made rows. A null or empty items list lets the base class
     * fall back to the empty-state fields filled here.
     */
    override fun loadModel(items: List<RecyclerItem>?): CabinetListLoadDataModel {
        // A compact screen is one no wider than 559dp converted to pixels. On such screens the
        // empty state wraps its content instead of filling the parent, and the top layout no
        // longer gets a zero-dp height.
        val isCompactScreen = ScreenMetrics.screenWidth() <= COMPACT_WIDTH_PX
        return CabinetListLoadDataModel(
            resourceManager.getString(R.string.cabinet_bank_cards_title),
            resourceManager.getString(R.string.cabinet_bank_cards_button_title),
            resourceManager.getString(R.string.cabinet_bank_card_empty_message_old),
            emptyState = RequestState.Empty(
                emptyText = resourceManager.getString(R.string.cabinet_bank_card_empty_message),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_paycards,
                additionalText = resourceManager.getString(R.string.cabinet_bank_cards_disclaimer),
                additionTextAppearance = R.style.Regular_100_BaseNormal,
                rootLayoutHeight = if (isCompactScreen) ViewDimension.WrapContent else ViewDimension.MatchParent,
                topLayoutHeight = if (isCompactScreen) ViewDimension.WrapContent else ViewDimension.Dp(0)
            ),
            emptyImage = when {
                // Zoo builds reuse the same paycards art as the empty state, and all other builds
                // get the older cabinet image.
                BuildConfigChecks.isZooBuild(buildConfigProvider) -> {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_art_paycards
                }

                else -> {
                    ru.melvilor.dmbonus.ui.R.drawable.ic_cabinet_bank_cards_empty
                }
            },
            recycleItems = items
        )
    }

    /**
     * The reload flag does not force a new request: once the cache is non-null, it is only
     * re-mapped. On failure the error is reported and shown, and the cache stays null. The screen
     * is then built from an empty list, so the empty state appears, and the next call tries the
     * fetch again.
     */
    override suspend fun fetchModel(reload: Boolean): CabinetListLoadDataModel {
        if (paymentBindings == null) {
            try {
                paymentBindings =
                    withContext(getPaymentBindingsForCabinetInteractor.ioDispatcher) {
                        BindingsModelsLambda(getPaymentBindingsForCabinetInteractor).invoke()
                    }
            } catch (e: Throwable) {
                exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                // Cancellation is reported like any other error but rethrown, so the coroutine
                // stops instead of falling through to the error message and building a model.
                if (e is CancellationException) throw e
                errorMessageMapper.showError(e)
            }
        }

        // The two branches produce different row types. For ru or zoo builds, cards and quick-pay
        // accounts become CategoryItem rows. Other builds show only bank cards as
        // CabinetBankCardItem rows.
        return loadModel(
            if (isKzOrRbBuild()) {
                paymentBindings?.mapIndexed { index, binding ->
                    // The last binding hides its divider only while card linking for KZ and RB is enabled
                    val isLast = paymentBindings.let { it != null && index == it.lastIndex }
                        .takeIf { linkingCardsKzAndRbEnabled } ?: false
                    // Every row's remove button routes to one handler, which finds the binding
                    // again by the button id.
                    val onDeleteClick = ::onPaymentBindingDeleteClicked
                    val uiMapper = paymentBindingMapper.bankCardUiMapper
                    when (binding) {
                        is BankCardModel -> CategoryItem.State(
                            id = "bank card ${binding.bindingId}",
                            title = TextValueState(uiMapper.getTitle(binding)),
                            image = ImageState(
                                ImageValue.Res(uiMapper.getIconRes(binding.bankType)),
                                resizableState = RE_32_32
                            ),
                            hasDivider = !isLast,
                            buttonIcon = BankCardButtonMapper.createRemoveButtonState(
                                binding.bindingId,
                                deletingCardBindingIds.contains(binding.bindingId),
                                onDeleteClick
                            ),
                            onClick = null,
                            paddings = DpRectPresets.categoryItemPadding,
                        )

                        is QuickPayAccountModel -> {
                            // A quick-pay account with an empty bankIcon falls back to the bundled
                            // quick-pay drawable. Otherwise the icon loads from that URL.
                            val icon = if (binding.bankIcon.isNotEmpty()) {
                                ImageValue.Url(binding.bankIcon)
                            } else {
                                ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_sbp)
                            }
                            // The "quick pay " prefix on this id and the "bank card " prefix above
                            // keep card rows and account rows from sharing an id.
                            CategoryItem.State(
                                id = "quick pay ${binding.subscriptionToken}",
                                title = TextValueState(
                                    paymentBindingMapper.resManager.getString(
                                        R.string.payment_type_bound_spb,
                                        binding.senderBank
                                    )
                                ),
                                image = ImageState(icon, resizableState = RE_32_32),
                                buttonIcon = BankCardButtonMapper.createRemoveButtonState(
                                    binding.subscriptionToken,
                                    deletingQuickPayTokens.contains(binding.subscriptionToken),
                                    onDeleteClick
                                ),
                                onClick = null,
                                paddings = DpRectPresets.categoryItemPadding,
                            )
                        }
                    }
                }?.let {
                    // The disclaimer is appended only after at least one row. With no bindings the
                    // list stays empty, so the base model shows its empty state, which carries the
                    // same disclaimer text.
                    if (it.isNotEmpty()) {
                        val disclaimer = DmTextItem.State(
                            tag = "cabinet_payment_bindings_disclaimer",
                            text = resourceManager.getString(R.string.cabinet_bank_cards_disclaimer),
                            appearance = R.style.Regular_100_BaseNormal,
                            padding = DpRectPresets.presetRect010,
                        )
                        it + disclaimer
                    } else {
                        it
                    }
                }.orEmpty()
            } else {
                // Quick-pay accounts are dropped in this branch. For example, a cache of two cards
                // and one account yields two card rows plus the mapper's disclaimer, while an
                // account-only cache yields an empty list.
                paymentBindings.orEmpty()
                    .filterIsInstance<BankCardModel>()
                    .takeIf { it.isNotEmpty() }?.let {
                        it.map { bankCard ->
                            val uiMapper = bankCardMapper.bankCardUiMapper
                            CabinetBankCardItem.State(
                                bankCard.bindingId,
                                uiMapper.getIconRes(bankCard.bankType),
                                TextValueState(
                                    bankCardMapper.resManager.getString(uiMapper.getNameRes(bankCard.bankType)),
                                    uiMapper.getStyle()
                                ),
                                uiMapper.getContractedCardNumber(bankCard),
                                ButtonIconItem.State(
                                    id = "delete_bank_card_button_view",
                                    shape = ButtonIconItem.Shape.SQUARE,
                                    fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                                    icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                                    isLoading = deletingCardBindingIds.contains(bankCard.bindingId),
                                ),
                                ::onBankCardDeleteClick,
                            )
                        } + bankCardMapper.disclaimer
                    }.orEmpty()
            }
        )
    }

    /**
     * ru and zoo builds only navigate to favorites here. Other builds mark the button busy, fetch
     * the card-binding URL off the main thread and open it in the web payment screen. The button
     * state goes back to false only when that request fails.
     */
    override fun reloadData() {
        when {
            isKzOrRbBuild() -> {
                navCabinet.openFavorites()
            }

            else -> {
                updateButton(true)
                viewModelScope.launch {
                    try {
                        val bindBankCardUrl =
                            withContext(getBindBankCardUrlInteractor.ioDispatcher) {
                                getBindBankCardUrlInteractor.invoke()
                            }

                        navWebViewPay.open(WebViewPayArgs(bindBankCardUrl, WebViewPayArgs.From.BankCardBinding))
                    } catch (e: Throwable) {
                        exceptionHandler.reportError(e, CallerFinder.findCaller(), true, true)
                        updateButton(false)
                        errorMessageMapper.showError(e)
                    }
                }
            }
        }
    }

    /**
     * Returns true for a ru build or a zoo build and false for any other. fetchModel, reloadData
     * and the card delete dialog title all branch on this result.
     */
    internal fun isKzOrRbBuild(): Boolean {
        return BuildConfigChecks.isRuBuild(buildConfigProvider) || BuildConfigChecks.isZooBuild(buildConfigProvider)
    }

    /**
     * The flag value comes through a delegate from the feature manager. fetchModel reads it only
     * to decide whether the last card-style row drops its divider.
     */
    internal val linkingCardsKzAndRbEnabled by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    /**
     * Ids of card deletions still running. Row builders read this set to show spinners, and the
     * delete flows update it on the main thread, since viewModelScope runs there and withContext
     * returns there.
     */
    internal val deletingCardBindingIds = mutableSetOf<String>()
    /**
     * Subscription tokens of quick-pay deletions still running. This set is used the same way as
     * the card id set above.
     */
    internal val deletingQuickPayTokens = mutableSetOf<String>()

    /**
     * The confirmation title depends on the build, and both branches share the same yes and no
     * labels. After the user confirms, the spinner shows at once, the delete runs off the main
     * thread, and on success the card is removed from the cache without a fresh network load.
     */
    private fun onBankCardDeleteClick(bindingId: String) {
        navDialog.showDialog(
            title = when {
                isKzOrRbBuild() -> resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_title)
                else -> resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_title_old)
            },
            positiveText = resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_yes),
            negativeText = resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_no),
            onPositive = {
                deletingCardBindingIds.add(bindingId)
                refreshData(showProgress = false)
                viewModelScope.launch {
                    try {
                        withContext(deleteBankCardInteractor.ioDispatcher) {
                            deleteBankCardInteractor.invoke(bindingId)
                        }
                        // Keeps every binding except the bank card with this id. A quick-pay
                        // account whose token happens to equal the id stays in the list.
                        paymentBindings = paymentBindings?.filter {
                            it !is BankCardModel || it.bindingId != bindingId
                        }
                        deletingCardBindingIds.remove(bindingId)
                        refreshData(showProgress = false)
                    } catch (e: Throwable) {
                        // The id is removed before the refresh so the failed row goes back to its
                        // trash icon instead of spinning forever.
                        deletingCardBindingIds.remove(bindingId)
                        refreshData(showProgress = false)
                        exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                        errorMessageMapper.showError(e)
                    }
                }
            },
        )
    }

    /**
     * Finds the binding behind a remove button by comparing item.id with each card's bindingId,
     * then with each account's subscriptionToken. If both would match, the card wins. If neither
     * matches, the click does nothing.
     */
    private fun onPaymentBindingDeleteClicked(item: ButtonIconItem.State) {
        val bankCard = paymentBindings.orEmpty().firstOrNull { binding ->
            binding is BankCardModel && binding.bindingId == item.id
        }
        val quickPayAccount = paymentBindings.orEmpty().firstOrNull { binding ->
            binding is QuickPayAccountModel && binding.subscriptionToken == item.id
        } as? QuickPayAccountModel
        if (bankCard != null) {
            onBankCardDeleteClick(item.id)
        } else if (quickPayAccount != null) {
            navDialog.showDialog(
                title = resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_title),
                positiveText = resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_yes),
                negativeText = resourceManager.getString(R.string.cabinet_bank_card_delete_confirmation_no),
                onPositive = {
                    deletingQuickPayTokens.add(quickPayAccount.subscriptionToken)
                    refreshData(showProgress = false)
                    viewModelScope.launch {
                        try {
                            // Unlike the card delete, this call is not wrapped in withContext, so
                            // it starts in viewModelScope's context.
                            deleteBoundQuickPayInteractor.invoke(quickPayAccount)
                            paymentBindings = paymentBindings?.filter { binding ->
                                binding !is QuickPayAccountModel || binding.subscriptionToken != quickPayAccount.subscriptionToken
                            }
                            deletingQuickPayTokens.remove(quickPayAccount.subscriptionToken)
                            refreshData(showProgress = false)
                        } catch (e: Throwable) {
                            // The token is removed before the refresh so the failed row goes back
                            // to its normal button.
                            deletingQuickPayTokens.remove(quickPayAccount.subscriptionToken)
                            refreshData(showProgress = false)
                            exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                            errorMessageMapper.showError(e)
                        }
                    }
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Clears the key that init registered an observer on, when the view model is destroyed.
        exchanger.removeKey(BOUND_CARD_ORDER_ID_KEY)
    }

    override fun onStop() {
        super.onStop()

        // This key is dropped every time the screen stops.
        exchanger.removeKey(RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY)

        loadJob2?.cancel()
        loadJob2 = null
    }

    /**
     * This init block is written last, so it runs after all property initializers above, including
     * the in-flight sets and the feature-flag delegate. The observer gets the saved state and this
     * view model.
     */
    init {
        exchanger.observeKey(BOUND_CARD_ORDER_ID_KEY, BoundCardOrderObserver(savedStateHandle, this))
    }

    companion object {
        /**
         * Computed once, when the companion object is first used.
         */
        private val COMPACT_WIDTH_PX = DimensionUtils.dpToPx(559.dp)
        private const val BOUND_CARD_ORDER_ID_KEY = "BOUND_CARD_ORDER_ID_KEY"
        private const val RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY = "RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY"
    }
}
