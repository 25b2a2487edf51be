/*
 * Drives a screen about Mokka payment: creating it starts loading bank limits and payment content,
 * and it publishes toolbar, list and button state through three StateFlows. A feature flag picks
 * which of two mappers builds the toolbar and list. The tariffs path needs payment content and the
 * minimum payment from the navigation args, while the other path needs only bank limits. One
 * button fetches a Mokka URL and opens it in a web view after popping this screen; the other opens
 * a fixed page. A failed sub-load falls back to an empty list or null, and every failure is passed
 * to the general exception handler.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.banklimits.BankLimitsRepository
import ru.melvilor.dmbonus.domain.mokka.MokkaRepository
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.banklimits.BankLimit
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.product.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R

class MokkaPaymentInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val bankLimitsRepository: BankLimitsRepository,
    private val mokkaRepository: MokkaRepository,
    private val nav: Navigator,
    private val webViewNavigator: WebViewOpener,
    private val feature: FeatureFlags,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val mokkaPaymentInfoMapper: MokkaPaymentInfoMapper,
    private val mokkaPaymentInfoTariffsMapper: MokkaPaymentInfoTariffsMapper,
    private val getPaymentContentInteractor: PaymentContentProvider
) : BaseViewModel() {

    /**
     * Stops repeated taps from starting parallel URL requests; it is set before the request and
     * cleared on both success and failure.
     */
    private var isLoadingMokkaUrl = false

    private var paymentContent: PaymentContent? = null

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    private val _recyclerState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val recyclerState: StateFlow<List<RecyclerItem>> = _recyclerState.asStateFlow()

    private val _btnState = MutableStateFlow<MainButtonContainer.State?>(null)
    val btnState: StateFlow<MainButtonContainer.State?> = _btnState.asStateFlow()

    /**
     * Being lazy, the flag is read once, on first use, and cached. initToolbar and updateStates
     * therefore always pick the same mapper family.
     */
    private val isMokkaTariffsAvailable by lazy { feature.isEnabled(FeatureFlag.MokkaTariffs) }

    /**
     * If no args were saved under this key, the default MokkaPaymentInfoArgs is used, so later
     * reads of isWithButtons and minPayment never see null.
     */
    private var args = savedStateHandle.get<MokkaPaymentInfoArgs>("KEY_ARGS") ?: MokkaPaymentInfoArgs()

    private var bankLimits = listOf<BankLimit>()

    /**
     * Property initializers and init blocks run top to bottom, so this block must stay after args
     * and the other properties it reads. loadData only launches a coroutine, so the list stays
     * empty until loading completes.
     */
    init {
        loadData()
        initToolbar()
        initButtons()
    }

    private fun initButtons() {
        _btnState.value = mokkaPaymentInfoMapper.createButtonsState(
            isWithButtons = args.isWithButtons,
            goToMokkaWebView = ::goToMokkaWebView,
            goToMokkaLending = ::goToMokkaLending
        )
    }

    private fun initToolbar() {
        _toolbarState.value = if (isMokkaTariffsAvailable) {
            mokkaPaymentInfoTariffsMapper.mapToolbar(::onCloseClick)
        } else {
            mokkaPaymentInfoMapper.mapToolbar(::onCloseClick)
        }
    }

    private fun goToMokkaWebView(buttonState: ButtonItem.State) {
        if (!isLoadingMokkaUrl) {
            viewModelScope.launch {
                val url = try {
                    isLoadingMokkaUrl = true
                    // A null URL is turned into an exception, so it goes through the same handler,
                    // flag reset and early return as a failed request.
                    mokkaRepository.getMokkaUrl() ?: throw IllegalStateException("Url is empty")
                } catch (t: Throwable) {
                    generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                    isLoadingMokkaUrl = false
                    ErrorLogger.log(t)
                    return@launch
                }
                isLoadingMokkaUrl = false
                nav.pop()
                webViewNavigator.openWebView(url = url, closeBtnArgs = CloseBtnArgs.Hidden)
            }
        }
    }

    /**
     * Unlike goToMokkaWebView, no network call is made here, so no loading guard is needed.
     */
    private fun goToMokkaLending(buttonState: ButtonItem.State) {
        nav.pop()
        webViewNavigator.openWebView(
            url = MORE_ABOUT_MOKKA_SERVICE_URL,
            title = resManager.getString(R.string.about_mokka),
            closeBtnArgs = CloseBtnArgs.Default
        )
    }

    /**
     * Cancellation is rethrown so the coroutine still stops. Any other error is reported and
     * replaced by an empty list, so the screen still renders, just without limits.
     */
    private suspend fun loadBankLimits(): List<BankLimit> = try {
        bankLimitsRepository.getBankLimits()
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), true, true)
        emptyList()
    }

    private fun loadData() {
        class Result(val bankLimits: List<BankLimit>, val paymentContent: PaymentContent?)

        viewModelScope.launch {
            val result = try {
                // coroutineScope returns only after its async child completes, so the bank limits
                // load finishes before the payment content load starts. The awaits below then
                // return values that are already computed.
                val bankLimitsDeferred = coroutineScope { async { loadBankLimits() } }
                val paymentContentDeferred = coroutineScope { async { loadPaymentContent() } }

                Result(bankLimitsDeferred.await(), paymentContentDeferred.await())
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                // On this path the stored data are left as they were and updateStates is not
                // called, so the list keeps its previous value, empty on first load.
                generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                ErrorLogger.log(t)
                return@launch
            }
            bankLimits = result.bankLimits
            paymentContent = result.paymentContent
            updateStates()
        }
    }

    private suspend fun loadPaymentContent(): PaymentContent? = try {
        getPaymentContentInteractor.getPaymentContent()
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        generalExceptionHandlerDelegate.handle(t, ErrorAnalyticsUtils.getErrorPlace(), true, true)
        null
    }

    private fun onCloseClick(view: View? = null) {
        nav.pop()
    }

    private fun updateStates() {
        // Copying the var into a local allows the null check below to smart-cast it.
        val paymentContent = paymentContent
        // With tariffs on, a null payment content, for example after its load failed, yields an
        // empty list. With tariffs off, the list is built from bankLimits, which is empty if that
        // load failed.
        _recyclerState.value = if (isMokkaTariffsAvailable) {
            if (paymentContent != null) {
                mokkaPaymentInfoTariffsMapper.mapViewData(paymentContent, args.minPayment)
            } else {
                emptyList()
            }
        } else {
            mokkaPaymentInfoMapper.mapViewData(bankLimits)
        }
    }

    companion object {
        private const val MORE_ABOUT_MOKKA_SERVICE_URL = "https://mokka.store.example/"
    }
}
