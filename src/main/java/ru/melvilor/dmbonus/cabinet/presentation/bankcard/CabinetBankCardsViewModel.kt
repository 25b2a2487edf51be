/*
 * Shows the user's saved payment methods in the cabinet and lets them delete one after a
 * confirmation dialog. The LinkSbpAccount flag picks between two layouts. With the flag on, every
 * binding (bank cards and quick-pay accounts) is listed, with a disclaimer after them. With the
 * flag off, only bank cards are listed, followed by a footer. The bindings are fetched once and
 * kept in paymentBindings. A successful delete filters that list locally, and an id or token sits
 * in an in-flight set from confirmation until its delete finishes, which both blocks repeat
 * deletes and shows a progress state on its button.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.BankCardMapper
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.PaymentBindingMapper
import ru.melvilor.dmbonus.cabinet.presentation.AddressesViewModelBase
import ru.melvilor.dmbonus.cabinet.presentation.AddressesViewModelBase.CabinetScreenState
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem
import ru.melvilor.dmbonus.domain.paymentbindings.DeleteBankCardInteractor
import ru.melvilor.dmbonus.domain.paymentbindings.DeleteBoundQuickPayInteractor
import ru.melvilor.dmbonus.domain.paymentbindings.GetBindBankCardUrlInteractor
import ru.melvilor.dmbonus.domain.paymentbindings.GetBindQuickPayFinalStatusInteractor
import ru.melvilor.dmbonus.domain.paymentbindings.GetPaymentBindingsForCabinetInteractor
import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.BankCardModel
import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.PaymentBindingBaseModel
import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.PaymentBindingsModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.CabinetNavigator
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.bankcard.getContractedCardNumber
import ru.melvilor.dmbonus.ui.bankcard.getIconRes
import ru.melvilor.dmbonus.ui.bankcard.getNameRes
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class CabinetBankCardsViewModel(
    nav: Navigator,
    dmPreferences: AppPreferences,
    feature: FeatureFlags,
    private val bankCardMapper: BankCardMapper,
    internal val exchanger: Exchanger,
    private val analytics: Analytics,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    resManager: ResourceManager,
    mainDispatcher: CoroutineDispatcher,
    private val getPaymentBindingsForCabinetInteractor: GetPaymentBindingsForCabinetInteractor,
    private val paymentBindingMapper: PaymentBindingMapper,
    private val deleteBoundQuickPayInteractor: DeleteBoundQuickPayInteractor,
    private val navCabinet: CabinetNavigator,
    private val getBindQuickPayFinalStatusInteractor: GetBindQuickPayFinalStatusInteractor,
    private val deleteBankCardInteractor: DeleteBankCardInteractor,
    private val getBindBankCardUrlInteractor: GetBindBankCardUrlInteractor,
    private val buildConfigProvider: BuildConfigProvider
) : AddressesViewModelBase(
    dmPreferences,
    nav,
    resManager,
    mainDispatcher
) {
    /**
     * Cancelled and cleared in onStop.
     */
    private var job: Job? = null

    /**
     * Binding ids of bank cards whose delete is in progress; a row whose id is here draws its
     * trash button in a progress state.
     */
    private val deletingCardBindingIds : MutableSet<String> = mutableSetOf()
    /**
     * Subscription tokens of quick-pay accounts whose delete is in progress, used the same way as
     * deletingCardBindingIds.
     */
    private val deletingQuickPayTokens : MutableSet<String> = mutableSetOf()
    /**
     * Null until the first successful load; after that it is only replaced by filtered copies when
     * a delete succeeds.
     */
    private var paymentBindings: List<PaymentBindingBaseModel>? = null

    /**
     * The flag is read once, on first use, and kept for the lifetime of this ViewModel; NONE mode
     * adds no locking, so the first read is expected from a single thread.
     */
    private val isLinkSbpEnabledLazy = lazy(LazyThreadSafetyMode.NONE) { feature.isEnabled(FeatureFlag.LinkSbpAccount) }

    init {
        analytics.bankCardsScreenShown()
        // A binding id posted under this key opens the same delete confirmation as a tap on a card
        // row; null values are ignored.
        exchanger.subscribe("BOUND_CARD_ORDER_ID_KEY") { bindingId ->
            if (bindingId != null) {
                onBankCardDeleteClick(bindingId)
            }
        }
    }

    /**
     * Builds the list from the cached bindings and hands it to buildScreenState.
     */
    override suspend fun loadItems(): CabinetScreenState {
        // The fetch runs only while nothing is cached, so a failed load leaves the cache null and
        // the next call tries again.
        if (paymentBindings == null) {
            try {
                paymentBindings = getPaymentBindingsForCabinetInteractor.load()
            } catch (throwable: Throwable) {
                // The error is reported and then passed on to the caller
                generalExceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                throw throwable
            }
        }

        // A local copy gives the branches below one stable snapshot of the mutable property.
        val paymentBindings = paymentBindings

        // Flag on: one CategoryItem per binding. The disclaimer is appended only when at least one
        // binding exists, so no bindings gives an empty list.
        val items: List<RecyclerItem> = if (isLinkSbpEnabled()) {
            paymentBindings
                ?.map(::toCabinetPaymentBindingState)
                ?.let { if (it.isNotEmpty()) it + createDisclaimerItem() else it }
                .orEmpty()
        } else {
            // Flag off: quick-pay accounts are dropped. If no bank cards remain, the result is an
            // empty list with no footer; otherwise it is the card rows plus bankCardMapper.footer.
            paymentBindings
                ?.filterIsInstance<BankCardModel>()
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { creditCards ->
                    creditCards.map { cardModel ->
                        val isDeleting = deletingCardBindingIds.contains(cardModel.bindingId)
                        // The trash button switches to PROGRESS_BLUE while this card's id is in
                        // deletingCardBindingIds. Tapping it goes through onBankCardDeleteClick.
                        CabinetBankCardItem.State(
                            cardModel.bindingId,
                            getIconRes(cardModel),
                            bankCardMapper.resManager.getString(getNameRes(cardModel.bankType)),
                            getContractedCardNumber(cardModel),
                            SmallButtItem.State(
                                SmallButtItem.SEPARATE,
                                UikitR.drawable.ic_24_trash,
                                if (isDeleting) SmallButtItem.PROGRESS_BLUE else null,
                                true
                            ),
                            ::onBankCardDeleteClick
                        )
                    } + bankCardMapper.footer
                }
                .orEmpty()
        }
        return buildScreenState(items)
    }

    /**
     * The title, button text and empty-state item depend on the flag; the empty icon depends only
     * on the build configuration.
     */
    override fun buildScreenState(list : List<RecyclerItem>) : CabinetScreenState {
        val emptyIcon = if (BuildConfigUtils.useArtIcons(buildConfigProvider)) UikitR.drawable.ic_art_paycards else UiR.drawable.ic_cabinet_bank_cards_empty
        val screenState = if(isLinkSbpEnabled()) {
            // Small screens get a wrapped empty state instead of a full-size one
            val isSmallScreen = ScreenUtils.getScreenHeight() <= sdkVersionThreshold
            // For example, when the screen height is at or below the 559 dp threshold converted to
            // pixels, the empty container wraps its content in both directions; otherwise it
            // matches the parent's width and uses a 0 dp height.
            val emptyStateItem = RequestState.Empty(
                title = resManager.getString(ZooR.string.cabinet_bank_card_empty_message),
                icon = UikitR.drawable.ic_art_paycards,
                bottomTitle = resManager.getString(ZooR.string.cabinet_bank_cards_disclaimer),
                style = ZooR.style.Regular_100_GrayDark,
                containerWidth = if (isSmallScreen) ViewDimension.WrapContent else ViewDimension.MatchParent,
                containerHeight = if (isSmallScreen) ViewDimension.WrapContent else ViewDimension.Dp(0),
            )
            CabinetScreenState(
                resManager.getString(ZooR.string.cabinet_bank_cards_title),
                resManager.getString(ZooR.string.cabinet_bank_cards_button_title),
                resManager.getString(ZooR.string.cabinet_bank_card_empty_message_old),
                emptyIcon,
                list,
                emptyStateItem
            )
        } else {
            // Without the flag, no empty-state item is passed.
            CabinetScreenState(
                resManager.getString(ZooR.string.cabinet_bank_cards_title_old),
                resManager.getString(ZooR.string.cabinet_bank_cards_button_title_old),
                resManager.getString(ZooR.string.cabinet_bank_card_empty_message_old),
                emptyIcon,
                list,
                null
            )
        }
        return screenState
    }

    /**
     * The finally block clears the in-flight mark and redraws the list whether or not the delete
     * succeeds. A failure is reported through the general exception handler.
     */
    private suspend fun deleteBankCard(bindingId: String) {
        try {
            deleteBankCardInteractor.delete(bindingId)
            // The cached list is filtered only after the server delete returns, so a failed delete
            // keeps the card on screen.
            paymentBindings = paymentBindings?.filterNot { it is BankCardModel && it.bindingId == bindingId }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops as cancelled; the finally block
            // still runs.
            if (throwable is CancellationException) throw throwable
            generalExceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), false, true)
        } finally {
            deletingCardBindingIds.remove(bindingId)
            refresh(false)
        }
    }

    /**
     * Same flow as deleteBankCard, but for a quick-pay account keyed by its subscription token.
     */
    private suspend fun deleteBoundQuickPay(subscriptionToken: String) {
        try {
            deleteBoundQuickPayInteractor.delete(subscriptionToken)
            paymentBindings = paymentBindings?.filterNot {
                it is PaymentBindingsModel.QuickPayAccountModel && it.subscriptionToken == subscriptionToken
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            generalExceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), false, true)
        } finally {
            deletingQuickPayTokens.remove(subscriptionToken)
            refresh(false)
        }
    }

    /**
     * Maps one binding to a row for the flag-on layout. Because a when expression must be
     * exhaustive, a new binding subtype needs its own branch here.
     */
    private fun toCabinetPaymentBindingState(model: PaymentBindingBaseModel): RecyclerItem {
        val resources = paymentBindingMapper.resManager
        return when (model) {
            is BankCardModel -> {
                val bindingId = model.bindingId
                // The id prefix keeps a card and a quick-pay account that share the same key from
                // getting the same row id.
                CategoryItem.State(
                    id = "bank card $bindingId",
                    title = TextValueState(
                        resources.formatString(
                            ZooR.string.payment_type_bound_card_hint,
                            resources.getString(getNameRes(model.bankType)),
                            getContractedCardNumber(model)
                        )
                    ),
                    image = ImageState(value = ImageValue.Res(getIconRes(model)), size = RE_32_32),
                    buttonIcon = PaymentBindingMapper.createDeleteButtonState(
                        bindingId,
                        deletingCardBindingIds.contains(bindingId),
                        ::onPaymentBindingDeleteClicked
                    ),
                    onItemClick = null,
                    margins = Dimens2.categoryItemMargins
                )
            }
            is PaymentBindingsModel.QuickPayAccountModel -> {
                // If the account has no bank icon URL, the built-in SBP drawable is used instead.
                val imageValue: ImageValue = if (model.bankIcon.isNotEmpty()) {
                    ImageValue.Url(model.bankIcon)
                } else {
                    ImageValue.Res(UikitR.drawable.ic_pay_sbp)
                }
                val subscriptionToken = model.subscriptionToken
                CategoryItem.State(
                    id = "quick pay $subscriptionToken",
                    title = TextValueState(resources.formatString(ZooR.string.payment_type_bound_spb, model.senderBank)),
                    image = ImageState(value = imageValue, size = RE_32_32),
                    buttonIcon = PaymentBindingMapper.createDeleteButtonState(
                        subscriptionToken,
                        deletingQuickPayTokens.contains(subscriptionToken),
                        ::onPaymentBindingDeleteClicked
                    ),
                    onItemClick = null,
                    margins = Dimens2.categoryItemMargins
                )
            }
        }
    }

    /**
     * Handles the delete button of a flag-on row. Its id may be a card binding id or a quick-pay
     * token; onDeleteConfirmed decides which.
     */
    private fun onPaymentBindingDeleteClicked(state: ButtonIconItem.State) {
        val bindingId = state.id
        val message = if(isLinkSbpEnabled()) ZooR.string.cabinet_bank_card_delete_confirmation_title else ZooR.string.cabinet_bank_card_delete_confirmation_title_old
        nav.showDialog(
            title = resManager.getString(message),
            positiveAnswer = resManager.getString(ZooR.string.cabinet_bank_card_delete_confirmation_yes),
            negativeAnswer = resManager.getString(ZooR.string.cabinet_bank_card_delete_confirmation_no),
            negativeListener = ::onCancelDelete,
            positiveListener = { analytics.bankCardDeleteConfirmation(true); onDeleteConfirmed(bindingId) },
            cancelListener = ::onCancelDelete
        )
    }

    /**
     * The kind is inferred from the cache. For example, with the flag on and the id "abc" matching
     * no cached card's bindingId, "abc" is deleted as a quick-pay token; with the flag off, every
     * id is deleted as a card.
     */
    private fun onDeleteConfirmed(bindingId: String) {
        if (isLinkSbpEnabled() && paymentBindings.orEmpty().none { it is BankCardModel && it.bindingId == bindingId }) {
            // A repeat confirmation for an id that is already being deleted does nothing. Adding
            // the id and refreshing before launching lets the progress state show while the
            // request runs.
            if (!deletingQuickPayTokens.contains(bindingId)) {
                deletingQuickPayTokens.add(bindingId)
                refresh(false)
                viewModelScope.launch {
                    deleteBoundQuickPay(bindingId)
                }
            }
        } else {
            if (!deletingCardBindingIds.contains(bindingId)) {
                deletingCardBindingIds.add(bindingId)
                refresh(false)
                viewModelScope.launch {
                    deleteBankCard(bindingId)
                }
            }
        }
    }

    /**
     * With the flag on, the retry action opens the add-payment-method screen instead of reloading.
     */
    override fun onRetry() {
        if(isLinkSbpEnabled()) {
            navCabinet.openAddPaymentMethod()
        } else {
            showProgress(true)
            refresh(true)
        }
    }

    /**
     * Public so the view can also follow the flag value that is fixed for this ViewModel.
     */
    fun isLinkSbpEnabled(): Boolean = isLinkSbpEnabledLazy.value

    /**
     * The entry point used by card rows in the flag-off layout and by the exchanger subscription.
     * It always deletes the id as a bank card, whatever the flag.
     */
    fun onBankCardDeleteClick(bindingId: String) {
        val message = if(isLinkSbpEnabled()) ZooR.string.cabinet_bank_card_delete_confirmation_title else ZooR.string.cabinet_bank_card_delete_confirmation_title_old
        nav.showDialog(
            title = resManager.getString(message),
            positiveAnswer = resManager.getString(ZooR.string.cabinet_bank_card_delete_confirmation_yes),
            negativeAnswer = resManager.getString(ZooR.string.cabinet_bank_card_delete_confirmation_no),
            negativeListener = ::onCancelDelete,
            positiveListener = {
                analytics.bankCardDeleteConfirmation(true)
                if (!deletingCardBindingIds.contains(bindingId)) {
                    deletingCardBindingIds.add(bindingId)
                    refresh(false)
                    viewModelScope.launch {
                        deleteBankCard(bindingId)
                    }
                }
            },
            cancelListener = ::onCancelDelete
        )
    }

    /**
     * A dismissed dialog is logged the same way as a tap on the negative answer.
     */
    private fun onCancelDelete() {
        analytics.bankCardDeleteConfirmation(false)
    }

    /**
     * Removes the quick-pay return key from the exchanger and cancels job on every stop.
     */
    override fun onStop() {
        super.onStop()
        exchanger.remove("RETURN_FROM_EXTERNAL_APP_FOR_BIND_QUICK_PAY")
        job?.cancel()
        job = null
    }

    /**
     * The card-delete subscription made in init lasts until the ViewModel is cleared, not just
     * until it stops.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.remove("BOUND_CARD_ORDER_ID_KEY")
    }

    /**
     * Appended after the bindings in the flag-on list. Its fixed id marks the single disclaimer
     * row.
     */
    private fun createDisclaimerItem() = TextItem.State(
        id = "cabinet_payment_bindings_disclaimer",
        text = resManager.getString(ZooR.string.cabinet_bank_cards_disclaimer),
        textStyle = ZooR.style.Regular_100_GrayDark,
        margins = Dimens2.disclaimerMargins
    )

    companion object {
        // Exposed as a static field for Java callers; the pixel value is computed once, when the
        // class is first loaded.
        @JvmField
        val sdkVersionThreshold = DimensionUtils.dpToPx(559)
    }
}
