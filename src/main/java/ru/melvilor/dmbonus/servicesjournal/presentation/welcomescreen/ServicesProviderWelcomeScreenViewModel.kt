/*
 * View model for a service provider's welcome screen, started once through start() with arguments
 * for the provider, product, analytics source and display mode. start() launches one coroutine
 * that loads the provider and the current user, then fills the provider and continue-button flows
 * and clears the progress flow. In the default mode the screen shows the provider's welcome text
 * and bullets. In requirements-check mode it shows one input per requirement field instead, and
 * continuing needs an authorized user. Either continue path closes this screen and opens the
 * provider screen for the product.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbar
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesMapper
import ru.melvilor.dmbonus.servicesjournal.model.RequirementField
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

@SuppressLint("StaticFieldLeak")
class ServicesProviderWelcomeScreenViewModel(
    private val navigation: Navigator,
    private val servicesInteractor: ServicesInteractor,
    private val servicesMapper: ServicesMapper,
    private val userRepository: UserRepository,
    private val resManager: ResourceManager,
    buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    /**
     * Set only after loading has been launched, so later start() calls, such as after the view is
     * recreated, keep the existing state and do not load again.
     */
    private var started = false

    private var providerId: Long = 0L
    private var productId: Long = 0L
    private var requirementsCheckMode = false

    private var isLoading = false
    private var provider: ServicesProviderResponse? = null
    private var authorizedUser: UserSelf.Authorized? = null
    private var analyticsFrom: String = ""

    /**
     * Begins in Progress so a loader shows before start() runs; loadProvider() sets Idle after
     * both loads end, even if both returned null.
     */
    private val progressState: MutableStateFlow<RequestState?> = MutableStateFlow(RequestState.Progress())
    val progressFlow = progressState.asStateFlow()

    internal val toolbarFlow = MutableStateFlow(DmToolbar.asJustBack(::onBackButtonClick)).asStateFlow()

    private val continueButtonState: MutableStateFlow<BigButtItem.State?> = MutableStateFlow(null)
    val continueButtonFlow = continueButtonState.asStateFlow()

    private val providerStateHolder: MutableStateFlow<ProviderState?> = MutableStateFlow(null)
    internal val providerStateFlow = providerStateHolder.asStateFlow()

    /**
     * Built once at construction from resources; its callback opens the browser at this same url.
     */
    val agreementFlow: StateFlow<Agreement> = MutableStateFlow(Agreement(
        url = "https://bonus.store.example/pdn_lk",
        clickableText = resManager.getString(R.string.services_provider_welcome_screen_agreement_text_click),
        clickableColor = ContextCompat.getColor(resManager.context, R.color.primary),
        clickableCallback = ::onAgreementClick
    )).asStateFlow()

    private var requirementItems: List<RequirementField> = emptyList()
    private var details: List<String> = emptyList()

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onAgreementClick() {
        navigation.openBrowser("", agreementFlow.value.url)
    }

    /**
     * Does nothing unless an authorized user was loaded and no exit is already running; the button
     * is disabled first so repeated taps cannot navigate twice.
     */
    private fun onContinueRequirementsClick() {
        if (this.isLoading.not()) {
            authorizedUser?.let {
                updateContinueButton(true)
                viewModelScope.launch {
                    exitWithAnalytics()
                }
            }
        }
    }

    private fun onContinueButtonClick() {
        if (isLoading.not()) {
            updateContinueButton(true)
            viewModelScope.launch {
                exitWithAnalytics()
            }
        }
    }

    /**
     * The current screen is popped before the provider screen is opened, and backWithRemove is
     * passed as well.
     */
    private fun exitWithAnalytics() {
        // An unknown source name falls back to CATEGORY
        val analyticsSource = try {
            Analytics.AnalyticsSource3.valueOf(analyticsFrom)
        } catch (e: Exception) {
            Analytics.AnalyticsSource3.CATEGORY
        }
        navigation.pop()
        navigation.openProvider(
            analyticsFrom = analyticsSource,
            productId = productId,
            backWithRemove = true
        )
    }

    /**
     * Any exception becomes null, so a failed request leaves the provider state empty rather than
     * surfacing an error.
     */
    private suspend fun loadProviderSuspend(): ServicesProviderResponse? = try {
        servicesInteractor.getProvider(null, providerId, false)
    } catch (e: Exception) {
        null
    }

    /**
     * A failure gives null here, and the caller's cast to Authorized also gives null for any other
     * user type; both keep requirements-mode continue inert.
     */
    private suspend fun loadUserSuspend(): UserSelf? = try {
        userRepository.getUserSelfSuspend()
    } catch (e: Exception) {
        null
    }

    /**
     * Rebuilds the whole screen state from the cached provider, with a null provider clearing it;
     * missing logo, title, description or bullet text become empty strings.
     */
    private fun updateProviderState() {
        val provider = provider
        if (provider == null) {
            providerStateHolder.value = null
            return
        }
        if (requirementsCheckMode == false) {
            providerStateHolder.value = ProviderState(
                logoUrl = provider.logoUrl ?: "",
                title = provider.settings?.welcomeScreen?.title ?: "",
                description = provider.settings?.welcomeScreen?.description ?: "",
                details = provider.settings?.welcomeScreen?.bullets?.map { it.text ?: "" } ?: emptyList(),
                requirements = emptyList()
            )
        } else {
            // The title falls back to a string resource; each requirement becomes an active
            // single-line input whose typed text is written straight into its RequirementField, so
            // entered values live in those objects rather than in the flow.
            providerStateHolder.value = ProviderState(
                logoUrl = provider.logoUrl ?: "",
                title = provider.settings?.requirements?.title ?: resManager.getString(R.string.services_provider_welcome_screen_requirements_title),
                description = "",
                details = emptyList(),
                requirements = requirementItems.map { item ->
                    InputItem.State(
                        id = item.id,
                        isActive = true,
                        label = item.text,
                        leftPadding = InputItem.PADD_NO_ICON_16,
                        rightPadding = InputItem.PADD_NO_ICON_16,
                        margins = Dimens2.inputPadding,
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        inputType = item.inputType,
                        singleLine = true,
                        onTextChanged = { text -> item.value = text }
                    )
                }
            )
        }
    }

    /**
     * The provider is loaded before the user, and the screen and button are only updated once both
     * have finished.
     */
    private fun loadProvider() {
        progressState.value = RequestState.Progress()
        viewModelScope.launch {
            provider = loadProviderSuspend()
            authorizedUser = loadUserSuspend() as? UserSelf.Authorized
            updateProviderState()
            updateContinueButton(false)
            progressState.value = RequestState.Idle
        }
    }

    /**
     * Shows a closable snackbar with an icon and the given message as its title.
     */
    private fun showSnackbar(message: String) {
        navigation.showSnackbar(DmSnackbar(
            needCloseBtn = true,
            needIcon = true,
            title = message,
            colorText = R.color.colorAmethyst
        ))
    }

    /**
     * Stores the loading flag read by both click handlers; while loading, the button is inactive
     * with grey text. The title and click action are chosen by the current mode.
     */
    private fun updateContinueButton(isLoading: Boolean) {
        this.isLoading = isLoading

        val title = if (requirementsCheckMode) {
            resManager.getString(R.string.services_partner_provider_welcome_screen_button_requirements_continue)
        } else {
            resManager.getString(R.string.services_partner_provider_welcome_screen_button_continue)
        }

        continueButtonState.value = BigButtItem.State(
            title = title,
            isActive = this.isLoading.not(),
            colorTextRes = if (this.isLoading) {
                R.color.baselight5
            } else {
                null
            },
            action = if (requirementsCheckMode) {
                ::onContinueRequirementsClick
            } else {
                ::onContinueButtonClick
            },
            typeFace = R.font.bold,
            textSize = 20f
        )
    }

    /**
     * The base start() runs on every call, before the started guard. A missing id argument reads
     * as 0 and a missing mode flag as false.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        if (started) return

        providerId = arguments.getLong("key_provider_id")
        productId = arguments.getLong("key_product_id")
        analyticsFrom = arguments.getString("KEY_ANALYTICS_FROM", "")
        requirementsCheckMode = arguments.getBoolean("KEY_PROVIDER_WELCOME_SCREEN_REQUIREMENTS_CHECK_MODE", false)

        loadProvider()

        started = true
    }

    /**
     * Screen content; details are used only in welcome mode and requirements only in
     * requirements-check mode.
     */
    data class ProviderState(
        val logoUrl: String,
        val title: String,
        val description: String,
        val details: List<String>,
        val requirements: List<InputItem.State>
    )

    /**
     * Clickable part of the agreement text, with its link, colour and tap handler.
     */
    data class Agreement(
        val url: String,
        val clickableText: String,
        val clickableColor: Int,
        val clickableCallback: () -> Unit,
    )
}
