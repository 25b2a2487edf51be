/*
 * View model for the promotion terms dialog. It reads the recipient type from saved state, hands a
 * callback to a delegate, and turns the delegate's replies into read-only state flows that the
 * dialog collects. When data loads, the description, button and counter are filled and the request
 * state returns to Idle. Progress and error clear those three and publish the request state
 * instead, so content and a progress or error state are never held at the same time. Both init and
 * reload run the delegate's init, subscribe and loadData in that order inside viewModelScope.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.terms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.common.delegate.terms.TermsOfPromotionsDelegate
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

internal class CabinetTermsOfPromotionsViewModel(
    nav: Navigator,
    termsOfPromotionsDelegate: TermsOfPromotionsDelegate,
    resManager: ResourceManager,
    stateHandle: SavedStateHandle
) : BaseViewModel(), BlocksHost.BannerView {

    private val navigator = nav
    private val termsDelegate = termsOfPromotionsDelegate
    /**
     * This is assigned exactly once in init, either from the "TYPE" argument or from the CHILDREN
     * fallback, and is reused on every reload.
     */
    private val termsType: BirthdayRecipient

    /**
     * The header never changes after construction; its close click is forwarded straight to the
     * delegate.
     */
    val headerStateFlow = MutableStateFlow(
        HeaderForDialogItem.State(
            uid = "header_terms_of_promotions",
            onCloseClick = termsOfPromotionsDelegate::onClickClose
        )
    ).asStateFlow()

    private val descriptionState = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionFlow = descriptionState.asStateFlow()

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * This starts as Idle rather than null, so the dialog binds its progress/error view on first
     * collection instead of skipping it.
     */
    private val requestState = MutableStateFlow<RequestState?>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    private val counterState = MutableStateFlow<Int?>(null)
    val counterFlow = counterState.asStateFlow()

    /**
     * The delegate reports results only through this object, which writes to the private mutable
     * flows that back the public read-only ones.
     */
    private val delegateCallback = object : TermsOfPromotionsDelegate.TermsOfPromotionsCallback {

        override fun onDataLoaded(
            descriptionState: DmTextItem.State,
            buttonState: ButtonItem.State,
            counter: Int
        ) {
            this@CabinetTermsOfPromotionsViewModel.buttonState.value = buttonState
            this@CabinetTermsOfPromotionsViewModel.descriptionState.value = descriptionState
            this@CabinetTermsOfPromotionsViewModel.counterState.value = counter
            // Idle is set last, after the content fields are filled.
            this@CabinetTermsOfPromotionsViewModel.requestState.value = RequestState.Idle
        }

        override fun onProgress(requestStateProgress: RequestState.Progress) {
            // Content is cleared so that no stale description, button or image value remains in
            // the view model while loading.
            this@CabinetTermsOfPromotionsViewModel.buttonState.value = null
            this@CabinetTermsOfPromotionsViewModel.descriptionState.value = null
            this@CabinetTermsOfPromotionsViewModel.counterState.value = null
            this@CabinetTermsOfPromotionsViewModel.requestState.value = requestStateProgress
        }

        override fun onError(requestStateError: RequestState.Error) {
            this@CabinetTermsOfPromotionsViewModel.buttonState.value = null
            this@CabinetTermsOfPromotionsViewModel.descriptionState.value = null
            this@CabinetTermsOfPromotionsViewModel.counterState.value = null
            this@CabinetTermsOfPromotionsViewModel.requestState.value = requestStateError
        }

    }

    init {
        // Without a type argument the screen reports an error, closes and falls back to CHILDREN
        termsType = stateHandle.get<BirthdayRecipient>("TYPE") ?: run {
            // The error_button_text string is shown as the message before the screen is popped.
            nav.showMessage(resManager.getString(R.string.error_button_text))
            nav.pop()
            BirthdayRecipient.CHILDREN
        }

        initDelegates(termsOfPromotionsDelegate)

        // The coroutine is cancelled when the view model is cleared, which stops a load that is
        // still running.
        viewModelScope.launch {
            termsDelegate.init(delegateCallback, termsType)
            termsDelegate.subscribe()
            termsDelegate.loadData()
        }
    }

    /**
     * This does nothing; all screen updates reach the dialog through the state flows.
     */
    override fun updateView() = Unit

    /**
     * Reload repeats the full startup sequence, so init and subscribe are called again on every
     * reload, not just loadData.
     */
    override fun reload() {
        viewModelScope.launch {
            termsDelegate.init(delegateCallback, termsType)
            termsDelegate.subscribe()
            termsDelegate.loadData()
        }
    }

}
