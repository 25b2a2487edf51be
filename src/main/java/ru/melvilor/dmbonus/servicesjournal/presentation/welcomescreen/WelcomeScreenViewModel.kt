/*
 * Drives a provider welcome screen that either shows the provider's welcome text or, in
 * requirements-check mode, shows input fields for user data the profile still lacks. start reads
 * the provider id, product id and mode from its arguments once, and loadScreen then fetches the
 * provider and the current user in a coroutine, works out the missing fields and publishes the
 * result. The UI observes read-only StateFlows for progress, toolbar, continue button, provider
 * content and the agreement link. The continue button's text and click handler depend on the mode,
 * and a shared loading flag makes taps be ignored while a handler's coroutine is still running.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigation
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper
import ru.melvilor.dmbonus.servicesjournal.model.ServicesProviderRequirement
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

@SuppressLint("StaticFieldLeak")
class WelcomeScreenViewModel(
    internal val navigation: AppNavigator,
    private val navExternal: ExternalNavigation,
    internal val navServices: ServicesJournalActions,
    internal val navAuthorization: AuthNavigator,
    private val servicesInteractor: JournalInteractor,
    internal val servicesMapper: ServicesProviderMapper,
    internal val userRepository: UserSelfRepository,
    internal val resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts in Progress so a loader is shown before the first load; loadScreen always finishes in
     * either Idle or Error.
     */
    internal val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow = progressState.asStateFlow()

    private val toolbarFlow = MutableStateFlow(DmToolbar.asJustBack(::onBackButtonClick))
    val toolbarState = toolbarFlow.asStateFlow()

    /**
     * Stays null until a load succeeds, because only the success path of loadScreen builds the
     * button.
     */
    private val continueButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val continueButtonFlow = continueButtonState.asStateFlow()

    /**
     * Null before the first publish and whenever the provider could not be loaded.
     */
    private val providerState = MutableStateFlow<ProviderState?>(null)
    val providerFlow = providerState.asStateFlow()

    /**
     * Built once at construction, so the clickable text and colour are resolved from resources at
     * that moment; tapping opens the url through the external navigator.
     */
    val agreementFlow: StateFlow<Agreement> = MutableStateFlow(
        Agreement(
            "https://bonus.store.example/pdn_lk",
            resManager.getString(R.string.services_provider_welcome_screen_agreement_text_click),
            ContextCompat.getColor(resManager.context, R.color.primary),
            ::onAgreementClick
        )
    ).asStateFlow()

    /**
     * Set only after loadScreen has been launched, so later start calls on the same ViewModel do
     * not reload the screen.
     */
    private var initialized = false
    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing argument becomes provider id
     * 0.
     */
    private var providerId: Long = 0L
    internal var productId: Long = 0L
    /**
     * Selects both which ProviderState builder runs and which text and callback the continue
     * button gets.
     */
    internal var requirementsCheckMode = false

    internal var provider: ServicesProviderResponse? = null
    internal var authorizedUser: UserSelf.Authorized? = null

    /**
     * Mirrors the last value passed to updateContinueButton; both continue handlers check it
     * before doing anything.
     */
    private var loading = false

    /**
     * Derived from details and the authorized user; stays empty when there is no authorized user.
     */
    internal var requirements: List<ServicesProviderRequirement> = emptyList()
    internal var details = emptyList<String>()

    data class ProviderState(
        val logoUrl: String,
        val title: String,
        val description: String,
        val details: List<String>,
        val requirements: List<TextFieldItem.State>,
    )

    data class Agreement(
        val url: String,
        val clickableText: String,
        val clickableColor: Int,
        val clickableCallback: () -> Unit
    )

    override fun start(arguments: Bundle, prevArguments: Bundle?) {
        super.start(arguments, prevArguments)

        if (initialized) return

        providerId = arguments.getLong("key_provider_id")
        productId = arguments.getLong("key_product_id")
        requirementsCheckMode = arguments.getBoolean(
            "KEY_PROVIDER_WELCOME_SCREEN_REQUIREMENTS_CHECK_MODE",
            false
        )

        loadScreen()

        initialized = true
    }

    internal fun loadScreen() {
        progressState.value = RequestState.Progress()
        viewModelScope.launch {
            val loadedProvider = loadProvider()
            provider = loadedProvider
            // A failed user request and a user that is not Authorized both give null here, which
            // leaves requirements empty and turns the requirements-mode continue tap into a no-op.
            authorizedUser = loadUser() as? UserSelf.Authorized
            // Publishing with a null provider resets providerState to null before the error state
            // is shown.
            if (loadedProvider == null) {
                publishProviderState()
                progressState.value = RequestState.Error()
                return@launch
            }
            details = servicesMapper.extractRequirementFields(loadedProvider)
            requirements = authorizedUser?.let { servicesMapper.getMissingUserFields(details, it) }.orEmpty()
            // Rebuilds the button with loading off before content is published, so it appears
            // enabled with the mode's text.
            updateContinueButton(false)
            publishProviderState()
            progressState.value = RequestState.Idle
        }
    }

    /**
     * Any exception from the interactor is turned into null, which loadScreen reports as
     * RequestState.Error.
     */
    internal suspend fun loadProvider(): ServicesProviderResponse? {
        return try {
            servicesInteractor.getFirstProvider(null, providerId, false)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same pattern as loadProvider: a failed request yields null instead of propagating.
     */
    internal suspend fun loadUser(): UserSelf? {
        return try {
            userRepository.getUserSelfSuspend()
        } catch (e: Exception) {
            null
        }
    }

    internal fun publishProviderState() {
        // Reads the provider field rather than a parameter, so it must run after loadScreen has
        // stored the loaded provider.
        providerState.value = provider?.let {
            if (!requirementsCheckMode) createWelcomeScreenState(it)
            else createRequirementsState(it)
        }
    }

    /**
     * Used to report validation problems, for example the hint of the first empty requirement.
     */
    internal fun showMessage(message: String) {
        navigation.showDmSnackbar(
            DmSnackbarArgs(
                message = message,
                backgroundColor = R.color.colorAmethyst,
            )
        )
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onAgreementClick() {
        navExternal.openUrl(agreementFlow.value.url)
    }

    // region WelcomeMode
    private fun createWelcomeScreenState(provider: ServicesProviderResponse): ProviderState {
        // Absent welcome settings produce empty strings and an empty bullet list; a bullet without
        // text becomes an empty entry rather than being dropped.
        val logoUrl = provider.logoUrl.orEmpty()
        val title = provider.settings?.welcomeScreen?.title.orEmpty()
        val description = provider.settings?.welcomeScreen?.description.orEmpty()
        val details = provider.settings?.welcomeScreen?.bullets?.map { it.text.orEmpty() }.orEmpty()

        return ProviderState(logoUrl, title, description, details, emptyList())
    }

    // region RequirementsMode
    private fun createRequirementsState(provider: ServicesProviderResponse): ProviderState {
        val logoUrl = provider.logoUrl.orEmpty()
        // Falls back to a string resource when the provider has no requirements title.
        val title = provider.settings?.requirements?.title
            ?: resManager.getString(R.string.services_provider_welcome_screen_requirements_title)
        // Description and details are left empty so this mode shows only the title, logo and input
        // fields.
        val description = ""
        val details = emptyList<String>()

        // One input field per requirement the user still has to fill in
        val requirements = requirements.map {
            // Every field shares the same id; each gets its own InputTextHandler bound to its
            // requirement.
            TextFieldItem.State(
                id = "services_requirements_text_field_view",
                value = it.value,
                onValueChanged = InputTextHandler(it),
                label = it.hint,
                inputType = it.inputType,
                ime = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                margins = DpRectPresets.presetRect002
            )
        }
        return ProviderState(logoUrl, title, description, details, requirements)
    }

    internal fun updateContinueButton(isLoading: Boolean) {
        loading = isLoading

        // Requirements mode gets its own button text and validation handler; otherwise the welcome
        // continue handler is used.
        val text = if (requirementsCheckMode) {
            resManager.getString(R.string.services_partner_provider_welcome_screen_button_requirements_continue)
        } else {
            resManager.getString(R.string.services_partner_provider_welcome_screen_button_continue)
        }
        val callback: () -> Unit = if (requirementsCheckMode) {
            ::onContinueRequirementsClick
        } else {
            ::onContinueButtonClick
        }

        // While loading, the button is disabled and shows its progress indicator.
        val state = ButtonItem.State(
            id = "services_continue_button_item",
            isEnabled = !loading,
            isLoading = loading,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = text,
            onClick = { callback() },
            width = ViewDimension.MatchConstraint,
        )
        continueButtonState.value = state
    }

    private fun onContinueRequirementsClick() {
        if (!loading) {
            // Without an authorized user the tap returns before the button changes, so nothing
            // visible happens.
            var user = authorizedUser ?: return

            updateContinueButton(true)
            viewModelScope.launch {
                // Checks requirements in order and stops at the first blank value (null, empty or
                // whitespace); with [phone="123", email=" "], the email hint is shown and
                // validation is skipped.
                val missingRequirement = requirements.firstOrNull { it.value.isNullOrBlank() }
                if (missingRequirement != null) {
                    showMessage(missingRequirement.hint.orEmpty())
                } else {
                    ValidateUserDataLambda(this@WelcomeScreenViewModel, Ref.ObjectRef<UserSelf.Authorized>().apply { element = user })()
                }
                // Runs after either branch, so the button becomes enabled again whether or not
                // validation ran.
                updateContinueButton(false)
            }
        }
    }

    /**
     * Welcome-mode continue: marks the button as loading, runs AuthRedirectLambda, then re-enables
     * it.
     */
    private fun onContinueButtonClick() {
        if (!loading) {
            updateContinueButton(true)
            viewModelScope.launch {
                AuthRedirectLambda(this@WelcomeScreenViewModel)()
                updateContinueButton(false)
            }
        }
    }
}
