/*
 * Builds the rows of a support bottom sheet and exposes them with loading state as three
 * StateFlows. There are two sources of rows. One is the product categories fetched through
 * ServicesInteractor. The other is one provider's title, description, contacts and terms link,
 * taken from parcelled arguments. start reads the arguments once and sets hasProviderDataState,
 * and refresh uses that flag to pick the path. If provider data must first be fetched and mapped,
 * the dialog is popped and reopened with the mapped data, so the new instance renders it from its
 * arguments.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.services.ServicesProviderSupportData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesMapper
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesCategoryResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ServicesSupportDialogViewModel(
    private val servicesInteractor: ServicesInteractor,
    private val servicesMapper: ServicesMapper,
    private val navigation: Navigator,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val userRepository: UserRepository,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Guards start so that arguments are read and loading begins only on the first call for this
     * instance, however many times start runs.
     */
    private var started: Boolean = false

    /**
     * When non-null and supportData is null, loadProviderSupport fetches this provider and maps it
     * into supportData.
     */
    private var providerId: Long? = null
    /**
     * When non-null, loadProviderSupport renders it directly without a network call.
     */
    private var supportData: ServicesProviderSupportData? = null

    /**
     * Forwarded unchanged when the dialog is reopened with fetched provider data.
     */
    private var analyticsFrom: Analytics.AnalyticsSource2? = null

    /**
     * hasCloseEvent is true only when an event name was passed, and it is cleared just before the
     * dialog is popped for reopening.
     */
    private var eventOnClose: String? = null
    private var hasCloseEvent = false
    private var eventOnCloseValue: String = ""

    /**
     * Starts as Progress so the screen shows loading before start triggers the first refresh.
     */
    val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow = progressState.asStateFlow()

    /**
     * Holds mixed row states (TitleItem.State, TextItem.State, category and contact states), so
     * consumers must dispatch by type.
     */
    val categoriesState = MutableStateFlow<List<Any>>(listOf())
    val categoriesFlow = categoriesState.asStateFlow()

    val hasProviderDataState = MutableStateFlow(false)
    val hasProviderDataFlow = hasProviderDataState.asStateFlow()

    /**
     * Chooses the path by hasProviderDataState rather than supportData, and also serves as the
     * retry action of the Error states below.
     */
    fun refresh() {
        viewModelScope.launch {
            if (hasProviderDataState.value) loadProviderSupport() else loadCategories()
        }
    }

    /**
     * Any exception becomes null, which loadCategories turns into an Error state with a retry.
     */
    private suspend fun fetchCategories(): List<ServicesCategoryResponse>? {
        return try {
            servicesInteractor.getCategories()
                .serviceCategories
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A failed request returns null, which loadProviderSupport reports as an Error rather than
     * Empty.
     */
    private suspend fun fetchProvider(providerId: Long): ServicesProviderResponse? {
        return try {
            servicesInteractor.getProvider(null, providerId, false)
        } catch (e: Exception) {
            ErrorLogger.ErrorCode.SERVICES
            null
        }
    }

    /**
     * The base start runs on every call, but the argument parsing below runs only once.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        if (!started) {
            // Enum valueOf throws IllegalArgumentException if the stored name matches no
            // AnalyticsSource2 constant; a missing key leaves analyticsFrom null.
            arguments.getString("KEY_ANALYTICS_FROM")?.let { analyticsFrom = Analytics.AnalyticsSource2.valueOf(it) }
            eventOnClose = arguments.getString("KEY_EVENT_ON_CLOSE")
            // Falls back to an empty string when the key is absent, so the value is never null.
            eventOnCloseValue = arguments.getString("KEY_VALUE_EVENT_ON_CLOSE", "")
            hasCloseEvent = eventOnClose != null

            // API 33 and later have a typed getParcelable; older versions use the deprecated
            // untyped call, where the safe cast yields null for a value of another type.
            supportData = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("key_support_provider_data", ServicesProviderSupportData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("key_support_provider_data") as? ServicesProviderSupportData
            }
            // Must be set before refresh, which reads this flag to decide between provider rows
            // and categories.
            hasProviderDataState.value = supportData != null
            refresh()
            // refresh only launches a coroutine, so this flag is set before loading finishes.
            started = true
        }
    }

    private suspend fun loadCategories() {
        // Reset so that a retry from the Error state shows loading again.
        progressState.value = RequestState.Progress()
        fetchCategories()
            ?.let { categories ->
                categoriesState.value = buildList {
                    add(
                        TitleItem.State(
                            id = "Title",
                            text = resManager.getString(R.string.services_support_bottom_sheet_fragment_support_title),
                            padding = DpRect(left = 24.dp, top = 16.dp, right = 24.dp, bottom = 0.dp),
                            style = R.style.Bold_160B_Black,
                        )
                    )
                    add(
                        TextItem.State(
                            id = "Subtitle",
                            text = resManager.getString(R.string.services_support_bottom_sheet_fragment_support_subtitle),
                            padding = DpRect(left = 24.dp, top = 16.dp, right = 24.dp, bottom = 20.dp),
                            style = R.style.Regular_100_Black,
                        )
                    )
                    // Flattens the products of all categories in order; a category whose products
                    // are null adds nothing. For example, categories A(p1, p2) and B(null) give
                    // Title, Subtitle, p1, p2.
                    addAll(
                        categories.flatMap { category ->
                            category.products?.map { product ->
                                ServiceSupportCategoryItem.State(
                                    id = product.id ?: 0,
                                    providerId = product.providerId ?: 0,
                                    title = product.name.orEmpty(),
                                    imageUrl = product.iconUrl.orEmpty(),
                                    alias = product.alias.orEmpty(),
                                    type = product.alias.orEmpty(),
                                    available = product.available == true,
                                    onClick = ::onCategoryClick,
                                )
                            } ?: listOf()
                        }
                    )
                }

                // Idle is set only after the list is published, so the screen never shows Idle
                // over stale rows.
                progressState.value = RequestState.Idle
            } ?: run {
            // refresh re-enters loadCategories, because hasProviderDataState stays false on this
            // path.
            progressState.value = RequestState.Error(
                action = { refresh() },
            )
        }
    }

    /**
     * Uses parcelled data if present; otherwise it fetches the provider and reopens the dialog
     * with the mapped result.
     */
    private suspend fun loadProviderSupport() {
        // No request is needed here, so the state goes straight to Idle.
        supportData?.let { providerData ->
            progressState.value = RequestState.Idle
            categoriesState.value = buildList {
                // Long provider titles are cut to two lines with a trailing ellipsis.
                add(
                    TitleItem.State(
                        id = "Title",
                        text = providerData.supportTitle,
                        padding = Dimens2.titlePadding,
                        style = R.style.Bold_160B_Black,
                        ellipsize = TextUtils.TruncateAt.END,
                        maxLines = 2,
                    )
                )
                // The description and contact rows are added only when their data is non-empty.
                if (providerData.supportDescription.isNotEmpty()) {
                    add(
                        TextItem.State(
                            id = "Subtitle",
                            text = providerData.supportDescription,
                            padding = Dimens2.subtitlePadding,
                            style = R.style.Regular_100_Black,
                        )
                    )
                }
                if (providerData.supportContacts.isNotEmpty()) {
                    addAll(
                        providerData.supportContacts.mapNotNull { contact ->
                            when (contact.type) {
                                "phone" -> {
                                    ServiceSupportContactItem.State.Phone(
                                        title = servicesMapper.phoneFormatter.format(contact.value.drop(1)),
                                        phone = contact.value,
                                        onItemClick = ::onContactClick,
                                    )
                                }
                                "email" -> {
                                    ServiceSupportContactItem.State.Email(
                                        title = contact.value,
                                        email = contact.value,
                                        onItemClick = ::onContactClick,
                                    )
                                }
                                "telegram" -> {
                                    // Telegram and WhatsApp rows show a fixed resource title and
                                    // carry the raw value as the link.
                                    ServiceSupportContactItem.State.Telegram(
                                        title = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_telegram),
                                        link = contact.value,
                                        onItemClick = ::onContactClick,
                                    )
                                }
                                "whatsapp" -> {
                                    ServiceSupportContactItem.State.WhatsApp(
                                        title = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_whats_app),
                                        link = contact.value,
                                        onItemClick = ::onContactClick,
                                    )
                                }
                                else -> {
                                    IllegalArgumentException("Unsupported service contact type = [${contact.type}]")
                                    ErrorLogger.ErrorCode.SERVICES
                                    null
                                }
                            }
                        }
                    )
                }
                // The terms row is shown only when a privacy terms URL exists, and its click goes
                // through a lambda to onTermOfUseClick.
                if (providerData.privacyTermsUrl.isNotEmpty()) {
                    add(
                        TextItem.State(
                            id = "TermOfUse",
                            text = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_term_of_use),
                            textColor = ColorValue.Res(R.color.primary),
                            style = R.style.Regular_100_Black,
                            innerBackground = R.drawable.ripple_square,
                            outerClick = { onTermOfUseClick() },
                            padding = Dimens2.titlePadding,
                        )
                    )
                }
            }
            // Ends the parcelled-data path so the fetch and reopen steps below do not run.
            return
        }
        // Fetches only when providerId is set; otherwise provider stays null.
        val provider = providerId?.let { providerId -> fetchProvider(providerId = providerId) }
        if (provider != null) {
            // The mapped result replaces supportData, and mapProvider can still return null.
            supportData = servicesMapper.mapProvider(serviceProvider = provider)
        }
        supportData?.let { supportData ->
            // Reopen the support dialog with the loaded provider data
            hasCloseEvent = false
            navigation.pop()
            // The new dialog gets supportData in its arguments, so its start takes the parcelled
            // path. It also gets the same analytics source and close event.
            navigation.openProviderSupport(
                analyticsFrom = analyticsFrom,
                data = supportData,
                eventOnClose = eventOnClose,
                eventValueOnClose = eventOnCloseValue,
            )
        } ?: run {
            // A provider that loaded but mapped to null shows Empty; a failed or skipped fetch
            // shows Error with refresh as the retry.
            if (provider != null) {
                progressState.value = RequestState.Empty(description = resManager.getString(R.string.services_support_dialog_provider_support_empty))
            } else {
                progressState.value = RequestState.Error(action = ::refresh)
            }
        }
    }
}
