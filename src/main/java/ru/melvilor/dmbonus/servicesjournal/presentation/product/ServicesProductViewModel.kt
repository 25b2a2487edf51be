/*
 * A ViewModel for a services product screen that shows a web page, keeping screen state in plain
 * mutable fields and exposing UI state as StateFlows. start reads the screen arguments once,
 * subscribes to the menu-item event key on the DataMediator and launches the data load.
 * checkVisited fetches the provider and may close the screen, mark the provider visited, or fill
 * in the support data and menu items. updateToolbar rebuilds the toolbar state from those fields,
 * and onBackClick sends a back press either to backEnabledState or, as a JavaScript command, to
 * jsCommand; onCleared drops the event key again.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cart.delegates.DispatchingObserver
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.stories.StoryResponse
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.stories.domain.StoriesInteractor
import ru.melvilor.dmbonus.stories.mapper.StoriesMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Every collaborator is held as a public val, so the action objects built in onMenuClick and
 * onCloseClick receive this instance and can reach them.
 */
class ServicesProductViewModel(
    val navigation: AppNavigator,
    val navMultiFeaturesFacade: NotificationCenterNavigator,
    val navExternal: ExternalNavigator,
    val navDialog: DialogNavigator,
    val navServices: ServicesJournalActions,
    val servicesInteractor: JournalInteractor,
    val storiesInteractor: StoriesInteractor,
    val servicesMapper: ServicesProviderMapper,
    val formMapper: ServicesFormMapper,
    val exchanger: DataMediator,
    val userRepository: UserSelfRepository,
    val deepLink: GoodsDeeplinks,
    val storiesMapper: StoriesMapper,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    init {
        ServicesJournalUtils.logMessage("product.viewmodel.init")
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Each value is a URI prefix that ends just before the id, number, address or handle to be
     * appended.
     */
    enum class ExternalIntentScheme(val value: String) {
        MARKET("market://details?id="),
        MARKET_HTTP("https://play.google.com/store/apps/details?id="),
        TEL("tel:"),
        MAIL("mailto:"),
        WHATSAPP("whatsapp://send?phone="),
        VIBER("viber://chat?number="),
        TELEGRAM("tg://resolve?domain="),
        SKYPE("skype:")
    }

    enum class ProductTarget(val value: String) {
        WEB_VIEW("webView"),
        LOCATIONS("locations"),
        SOUND_PLAYER("soundPlayer"),
        FORM("form"),
        JOURNAL("journal")
    }

    /**
     * All four parts are kept as raw strings, with no parsing or validation.
     */
    data class ButtonStateData(
        val text: String,
        val style: String,
        val action: String,
        val url: String
    )

    /**
     * A null colour is passed on as null by updateToolbar, so the toolbar receives no colour for
     * it.
     */
    data class WebViewStyleState(
        val backgroundColor: Int?,
        val controlColor: Int?
    )

    var formData: ServicesProductFormData? = null
    /**
     * When non-empty, onBackClick runs this as JavaScript instead of reporting a plain back press.
     */
    var script: String? = null
    /**
     * Reset to false at the start of every checkVisited call and set to true only where that call
     * pops the screen.
     */
    var popped = false
    /**
     * Refilled from the saved state on every start call, including calls after the first.
     */
    var webViewState: Bundle? = null
    var story: StoryResponse? = null
    var buttonState: ButtonStateData? = null
    var isStarted = false
    var hasCloseButton = false
    /**
     * A null value counts as not authorized in checkVisited.
     */
    var authorizedUser: UserSelf.Authorized? = null
    var serviceId = 0L
    var productId = 0L
    var url: String? = null
    var title: String = ""
    var providerName: String = ""
    var isAfterProviderWelcome = false
    /**
     * Defaults to true; while it is true, checkVisited skips the missing-profile-field check.
     */
    var requirementsChecked = true
    var supportData: ServicesProviderSupportData? = null
    /**
     * A non-empty list makes updateToolbar show the menu button.
     */
    var menuItems: List<ServicesProductMenuItemData> = listOf()
    var isBackEnabled = true

    /**
     * Until updateToolbar runs, the toolbar carries only the back handler and the State defaults.
     */
    val toolbarState = MutableStateFlow(
        ServicesToolbar.State(
            onBackClick = ::onBackClick
        )
    )
    val toolbarStateFlow = toolbarState.asStateFlow()

    val pendingAction = MutableStateFlow<ButtonItem.State?>(null)
    val pendingActionFlow = pendingAction.asStateFlow()

    val webViewStyle = MutableStateFlow<WebViewStyleState?>(null)
    val webViewStyleFlow = webViewStyle.asStateFlow()

    val requestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Holds a "javascript:"-prefixed command; being a StateFlow, setting the same string again
     * emits nothing new.
     */
    val jsCommand = MutableStateFlow<String?>(null)
    val jsCommandFlow = jsCommand.asStateFlow()

    /**
     * Only set to true, by onBackClick when no back script is present; nothing shown here resets
     * it.
     */
    val backEnabledState = MutableStateFlow(false)
    val backEnabledFlow = backEnabledState.asStateFlow()

    val closeVisibleState = MutableStateFlow(false)
    val closeVisibleFlow = closeVisibleState.asStateFlow()

    /** While true the page progress shows: from the data load, and between a page's start and finish. */
    val isLoading = MutableStateFlow(false)

    /**
     * Returns true once a provider was fetched and handled, whether by closing the screen or by
     * filling in the data, and returns false when the fetch fails or returns null, or when marking
     * it visited throws. For example, fromWelcome true and an unauthorized user pops the screen
     * with visibility false. Being authorized after the welcome screen, with requirementsChecked
     * false and missing fields, pops with visibility true.
     */
    suspend fun checkVisited(providerId: Long, fromWelcome: Boolean): Boolean {
        popped = false
        val isAuthorized = authorizedUser != null
        val res = try {
            // Any exception becomes null, so a failed fetch ends in the final return false.
            servicesInteractor.getFirstProvider(null, providerId, isAuthorized)
        } catch (e: Exception) {
            null
        }
        res?.let {
            // A null visited flag counts as not visited.
            val visited = it.visited == true
            if (fromWelcome) {
                // If isAfterProviderWelcome is true but the user is unauthorized, the else-if
                // branch below pops the screen instead.
                if (isAfterProviderWelcome && isAuthorized) {
                    // Check for profile data
                    val notEmptyFields = if (!requirementsChecked) {
                        authorizedUser?.let { user ->
                            servicesMapper.getMissingUserFields(servicesMapper.extractRequirementFields(it), user)
                        }
                    } else {
                        null
                    }
                    if (!notEmptyFields.isNullOrEmpty()) {
                        popped = true
                        navigation.pop()
                        navServices.setItemVisibility(serviceId, productId, true)
                        return true
                    }
                } else if (!isAuthorized || !visited) {
                    popped = true
                    navigation.pop()
                    navServices.setItemVisibility(serviceId, productId, false)
                    return true
                }
            }
            // Only authorized users get the provider marked as visited; if that call fails, the
            // method returns before supportData, providerName and the menu are set.
            if (!visited && isAuthorized) {
                try {
                    servicesInteractor.markProviderVisited(providerId)
                } catch (e: Exception) {
                    return false
                }
            }
            supportData = servicesMapper.mapSupportData(it)
            providerName = it.name ?: ""
            val menu = mutableListOf<ServicesProductMenuItemData>()
            // The support entry always comes first and has an empty url.
            if (supportData != null) {
                menu.add(
                    ServicesProductMenuItemData(
                        id = "support",
                        name = resManager.getString(R.string.services_product_fragment_support),
                        url = ""
                    )
                )
            }
            // Provider menu entries get an empty id, and a null title or url becomes "".
            it.settings?.menu?.forEach {
                menu.add(
                    ServicesProductMenuItemData(
                        id = "",
                        name = it.title ?: "",
                        url = it.url ?: ""
                    )
                )
            }
            // The toolbar is not updated here, so the menu button appears only on the next
            // updateToolbar call.
            menuItems = menu
            return true
        }
        return false
    }

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
     */
    fun loadData() {
        ServicesJournalUtils.logMessage("product.viewmodel.loadData")
        viewModelScope.launch {
            // Loads the product, then checks its provider (checkVisited) before showing the page.
            loadDataCoroutine()
        }
    }

    /**
     * A new action object is built and invoked on every click.
     */
    fun onMenuClick() = ServiceSubmitAction(this)()

    fun onCloseClick() = CloseDialogAction(this)()

    /** The page's script reports its flow done: the screen closes. */
    fun onCompleted(result: String?) {
        // The result string is not read; any completion closes the screen.
        navigation.pop()
    }

    /**
     * Rebuilding the toolbar sets the back handler to null while disabled, hiding the back
     * control.
     */
    fun setNavigationBackEnabled(enabled: Boolean) {
        isBackEnabled = enabled
        updateToolbar()
    }

    fun setNavigationBackScript(script: String?) {
        this.script = script
    }

    /**
     * When back is disabled nothing happens. Otherwise, with script "goBack()", jsCommand becomes
     * "javascript:goBack()", and with no script, backEnabledState becomes true.
     */
    fun onBackClick() {
        ServicesJournalUtils.logMessage("onBackPressed: enabled: $isBackEnabled, script: $script")
        if (isBackEnabled) {
            if (script.isNullOrEmpty()) {
                backEnabledState.value = true
            } else {
                val command = "javascript:$script"
                jsCommand.value = command
            }
        }
    }

    /**
     * The whole State is rebuilt each time, so every field, and the current webViewStyle, must be
     * up to date before calling.
     */
    fun updateToolbar() {
        val style = webViewStyle.value
        toolbarState.value = ServicesToolbar.State(
            onBackClick = if (isBackEnabled) ::onBackClick else null,
            title = title,
            subtitle = providerName,
            onMenuClick = if (menuItems.isNotEmpty()) ::onMenuClick else null,
            onCloseClick = if (hasCloseButton) ::onCloseClick else null,
            backgroundColor = style?.backgroundColor,
            controlColor = style?.controlColor
        )
    }

    override fun onCleared() {
        super.onCleared()
        ServicesJournalUtils.logMessage("product.viewmodel.cleared")
        // Removes the key that start began observing.
        exchanger.removeKey("SERVICES_EVENT_SELECT_PRODUCT_MENU_ITEM")
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // This runs before the isStarted guard, so a recreated screen restores its web view state
        // even though the other setup is skipped.
        savedInstanceState?.getBundle("KEY_WEBVIEW_STATE")?.let {
            webViewState = it
        }
        if (isStarted) return
        exchanger.observeKey("SERVICES_EVENT_SELECT_PRODUCT_MENU_ITEM", DispatchingObserver(this, 1))
        // Missing arguments fall back to 0, false, true and null in that order, through the Bundle
        // getter defaults.
        productId = arguments.getLong("key_product_id")
        isAfterProviderWelcome = arguments.getBoolean("KEY_PRODUCT_AFTER_PROVIDER_WELCOME_SCREEN")
        requirementsChecked = arguments.getBoolean("KEY_PRODUCT_PROVIDER_REQUIREMENTS_CHECKED", true)
        url = arguments.getString("key_url")
        loadData()
        // Set after loadData returns, which happens at once because loadData only launches a
        // coroutine.
        isStarted = true
    }
}
