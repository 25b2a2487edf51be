/*
 * Drives a screen where the user reads a service partner's privacy terms and accepts them.
 * setInitialData puts a service id into serviceId, and the dataState pipeline turns each new id
 * into one loadServiceProvider call, which fills the title, logo, terms text, bullet list and
 * overall status flows the view collects. The continue button accepts the partner agreements
 * through ServicesInteractor, then pops this screen and opens either the partner's product list or
 * an authorization offer. The continue, reload and terms-link handlers read values that only
 * setInitialData and a successful load put in place.
 */
package ru.melvilor.dmbonus.presentation.services.provider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.util.Log
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.db.entity.service.ServicePartnerAgreements
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItem
import ru.melvilor.dmbonus.utils.ClickableSpannableStringProvider

@SuppressLint("StaticFieldLeak")
class ServiceProviderPrivacyTermsViewModel(
    private val context: Context,
    private val navigation: Navigator,
    private val resources: Resources,
    private val servicesInteractor: ServicesInteractor,
    private val getClickableSpannableString: ClickableSpannableStringProvider,
    private val isUserAuthorized: IsAuthorizedUseCaseImpl
) : BaseViewModel() {

    /**
     * Set only by a successful loadServiceProvider; the continue handler reads it when sending the
     * agreement and when opening the next screen.
     */
    private val providerId = MutableStateFlow<Long?>(null)

    // Read-only flows are backed by MutableStateFlow and written through a cast
    private val serviceId: StateFlow<Long?> = MutableStateFlow<Long?>(null)
    /**
     * Filled by the load and read by onTermOfUseClick when the clickable part of the terms text is
     * tapped.
     */
    private val privacyTermsUrl: StateFlow<String?> = MutableStateFlow<String?>(null)

    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow(DmToolbar.asJustBack(::onBackButtonClick))
    val titleState: StateFlow<String?> = MutableStateFlow<String?>(null)
    val logoUrlState: StateFlow<String?> = MutableStateFlow<String?>(null)
    /**
     * Both button states send taps to onContinueButtonClick; only this one is enabled.
     */
    private val activeButtonState = BigButtItem.State(
        textText = text(R.string.services_partner_privacy_terms_fragment_continue_button_text),
        textTextSize = BigButtItem.TEXT_SIZE_20,
        enabled = true,
        onClickView = ::onContinueButtonClick
    )
    /**
     * Shown while the agreement request runs; it is disabled and shows progress in the given
     * colour.
     */
    private val loadingButtonState = BigButtItem.State(
        textText = text(R.string.services_partner_privacy_terms_fragment_continue_button_text),
        progress = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
        enabled = false,
        onClickView = ::onContinueButtonClick
    )
    /**
     * Starts active, switches to loadingButtonState during the accept call and is set back to
     * activeButtonState in that call's finally block.
     */
    val continueButtonState: StateFlow<BigButtItem.State> = MutableStateFlow(activeButtonState)
    val termOfUseState: StateFlow<Spannable?> = MutableStateFlow<Spannable?>(null)
    val overallStatusState: StateFlow<RequestState> = MutableStateFlow<RequestState>(RequestState.Idle)
    val bulletDescriptionState: StateFlow<List<RecyclerItem>> = MutableStateFlow<List<RecyclerItem>>(emptyList())

    /**
     * A StateFlow drops a value equal to its current one, so calling this twice with the same id
     * starts only one load; onReloadButtonClick reloads without going through this flow.
     */
    fun setInitialData(serviceId: Long) {
        viewModelScope.launch {
            (this@ServiceProviderPrivacyTermsViewModel.serviceId as MutableStateFlow<Long?>).emit(serviceId)
        }
    }

    /**
     * filterNotNull skips the initial null, so no load runs until setInitialData; map then runs
     * one load per distinct id. The Unit initial value fits loadServiceProvider returning Unit.
     */
    private var dataState = serviceId
        .filterNotNull()
        .map { id -> loadServiceProvider(id) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Unit)

    /**
     * Must stay after the dataState declaration: initializers run top to bottom, and dataState
     * would still be null here if the order were swapped. Lazily sharing starts only with this
     * collector.
     */
    init {
        dataState.launchIn(viewModelScope)
    }

    /**
     * Emits Progress, then each field, then Idle. On any exception it emits Error with a reload
     * callback, and fields emitted before the failure keep their new values.
     */
    private suspend fun loadServiceProvider(serviceId: Long) {
        try {
            (overallStatusState as MutableStateFlow<RequestState>).emit(RequestState.Progress())
            val provider = servicesInteractor.getProvider(serviceId)
            providerId.emit(provider.id)
            (titleState as MutableStateFlow<String?>).emit(provider.subtitle)
            // A partner without a logo has an empty logoUrl, which Picasso refuses: it stays null then.
            (logoUrlState as MutableStateFlow<String?>).emit(provider.logoUrl.ifEmpty { null })
            (termOfUseState as MutableStateFlow<Spannable?>).emit(
                getClickableSpannableString.create(
                    text(R.string.services_partner_privacy_terms_fragment_full_agreement_text),
                    text(R.string.services_partner_privacy_terms_fragment_clickable_part_text),
                    onClick = ::onTermOfUseClick
                )
            )
            (privacyTermsUrl as MutableStateFlow<String?>).emit(provider.privacyTermsUrl)
            (bulletDescriptionState as MutableStateFlow<List<RecyclerItem>>).emit(provider.bulletDescription.mapIndexed { index, descr ->
                ServicePartnerBulletDescriptionItem.State(
                    id = index.toString(),
                    text = descr.text
                )
            })
            (overallStatusState as MutableStateFlow<RequestState>).emit(RequestState.Idle)
        } catch (e: Exception) {
            Exception("Can't load partner!", e)
            (overallStatusState as MutableStateFlow<RequestState>).emit(RequestState.Error(reloadClicked = ::onReloadButtonClick))
        }
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    /**
     * The sequence is: show the loading button, accept the agreements, pop this screen, then route
     * by authorization. The finally block restores the active button on both success and failure.
     */
    private fun onContinueButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModelScope.launch {
            (continueButtonState as MutableStateFlow<BigButtItem.State>).emit(loadingButtonState)
            try {
                // providerId is null until a load succeeds; the !! then throws, the catch reports
                // it and the button is restored.
                servicesInteractor.agreements.accept(ServicePartnerAgreements(providerId.value!!, true))
                navigation.pop()
                // Authorized users go straight to the product list. Others get an auth offer that
                // carries the provider and service ids in AuthorizationReason.Services.
                if (isUserAuthorized.execute()) {
                    navigation.openServiceProductList(providerId.value!!, serviceId.value!!)
                } else {
                    navigation.openAuthOffer(
                        resources.getString(R.string.services_product_list_fragment_auth_title),
                        AuthorizationReason.Services(providerId.value!!, serviceId.value!!),
                        false
                    )
                }
            } catch (e: Exception) {
                // Errors are logged and shown; the button is restored below
                Log.e("ServiceProviderTerms", "Can't accept partner agreements!", e)
                (overallStatusState as MutableStateFlow<RequestState>).emit(RequestState.Error(reloadClicked = ::onReloadButtonClick))
            } finally {
                (continueButtonState as MutableStateFlow<BigButtItem.State>).emit(activeButtonState)
            }
        }
    }

    /**
     * Calls the load directly with the current id, because emitting the same id into serviceId
     * would not run the pipeline again.
     */
    private fun onReloadButtonClick() {
        viewModelScope.launch {
            loadServiceProvider(serviceId.value!!)
        }
    }

    private fun onTermOfUseClick() {
        // Uses the URL stored by the last successful load.
        navigation.openUrl(privacyTermsUrl.value!!, context)
    }

    /**
     * Resolves a string resource through the injected Resources.
     */
    private fun text(@StringRes stringId: Int) = resources.getString(stringId)
}
