/*
 * Drives a support screen that shows either a list of service categories or one provider's support
 * contacts. start reads the close-event arguments and an optional parcelled support payload once,
 * then calls refresh, which picks the mode. With neither a provider id nor support data it loads
 * categories; otherwise it builds support items from the payload or fetches the provider. Both
 * modes publish into the same categoriesState list and progressState, and hasSupportDataState
 * mirrors whether support data is present. Item clicks go to handler objects that receive this
 * view model, and those handlers can reach its internal fields.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import android.os.Bundle
import android.text.TextUtils
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData
import ru.melvilor.dmbonus.servicesjournal.domain.JournalInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesProviderMapper
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesCategoryResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ServicesSupportViewModel(
    private val servicesInteractor: JournalInteractor,
    private val servicesMapper: ServicesProviderMapper,
    internal val navigation: AppNavigator,
    internal val navExternal: ru.melvilor.dmbonus.navigation.common.api.AppNavigator,
    private val navServices: ServicesJournalActions,
    internal val exchanger: DataMediator,
    private val userRepository: UserSelfRepository,
    internal val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Guards start so the arguments are read and refresh is launched only once per instance; later
     * calls to start still run super.start but change nothing here.
     */
    private var isStarted: Boolean = false
    /**
     * Nothing in this class assigns it; when it is non-null and no support data is held, refresh
     * takes the provider-fetch path in loadSupportData.
     */
    internal var providerId: Long? = null
    internal var providerSupportData: ServicesProviderSupportData? = null

    /**
     * Set in start from the arguments and passed on to showProviderSupport together with
     * eventValueOnClose when this screen hands off to the provider support screen.
     */
    internal var eventOnCloseKey: String? = null
    internal var hasCloseEvent: Boolean = false
    internal var eventValueOnClose: String = ""

    /**
     * Starts in Progress, so the screen shows loading until the first refresh publishes Idle,
     * Empty or Error.
     */
    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    /**
     * Holds whichever list the current mode built, categories or support components; each
     * successful load replaces it whole.
     */
    private val categoriesState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    private val hasSupportDataState = MutableStateFlow(false)

    val progressFlow = progressState.asStateFlow()
    val categoriesFlow = categoriesState.asStateFlow()
    val hasSupportDataFlow = hasSupportDataState.asStateFlow()

    private suspend fun loadCategories() {
        progressState.value = RequestState.Progress()

        val dataResponse = fetchCategoryList()
        if (dataResponse != null) {
            // Order is title, subtitle, then one item per product across all categories in
            // response order; a category whose products are null adds nothing.
            val categories = buildList<RecyclerItem> {
                add(
                    TitleItem.State(
                        id = "Title",
                        title = resManager.getString(R.string.services_support_bottom_sheet_fragment_support_title),
                        titleStyle = R.style.Bold_160B_BaseDark,
                        dmPadding = DpRect(
                            left = 24.dp,
                            top = 16.dp,
                            right = 24.dp,
                            bottom = 0.dp,
                        )
                    )
                )
                add(
                    DmTextItem.State(
                        id = "Subtitle",
                        text = resManager.getString(R.string.services_support_bottom_sheet_fragment_support_subtitle),
                        appearance = R.style.Regular_100_BaseDark,
                        padding = DpRect(
                            left = 24.dp,
                            top = 16.dp,
                            right = 24.dp,
                            bottom = 20.dp,
                        )
                    )
                )
                addAll(
                    dataResponse.flatMap { category ->
                        category.products?.map {
                            // Missing ids become 0 through toLongOrZero, missing text becomes "",
                            // and available is true only for an explicit true, so null counts as
                            // unavailable.
                            ServiceSupportCategoryItem.State(
                                id = LongUtils.toLongOrZero(it.id),
                                providerId = LongUtils.toLongOrZero(it.providerId),
                                categoryName = it.name ?: "",
                                iconUrl = it.iconUrl ?: "",
                                alias = it.alias ?: "",
                                firstProductAlias = it.alias ?: "",
                                available = it.available == true,
                                onClick = ::onCategoryClick
                            )
                        } ?: emptyList()
                    }
                )
            }

            categoriesState.value = categories
            progressState.value = RequestState.Idle
        } else {
            // The previous list is kept; the Error state carries refresh as its retry action.
            progressState.value = RequestState.Error(reloadClicked = ::refresh)
        }
    }

    /**
     * Two paths: render support data already held, or fetch the provider by providerId and hand
     * off to the dedicated support screen.
     */
    private suspend fun loadSupportData() {
        // With a payload present no network call is made; the list is built and published, then
        // the early return skips the fetch path.
        providerSupportData?.let { data ->
            progressState.value = RequestState.Idle

            val typography = R.style.Regular_100_BaseDark
            val components = mutableListOf<RecyclerItem>()

            components += TitleItem.State(
                id = "Title",
                title = data.supportTitle,
                titleStyle = R.style.Bold_160B_BaseDark,
                dmPadding = DpRectPresets.presetRect013,
                maxLines = 2,
                ellipsize = TextUtils.TruncateAt.END
            )

            // The subtitle row is added only for a non-empty description; the title row is always
            // added.
            if (data.supportDescription.isNotEmpty()) {
                components += DmTextItem.State(
                    id = "Subtitle",
                    text = data.supportDescription,
                    appearance = typography,
                    padding = DpRectPresets.presetRect012,
                )
            }

            if (data.supportContacts.isNotEmpty()) {
                components += data.supportContacts.mapNotNull { contact ->
                    val value = contact.value
                    // Types match as exact lowercase strings; any other type yields null, and
                    // mapNotNull drops that contact from the list.
                    when (contact.type) {
                        "phone" -> {
                            // drop(1) removes the first character before formatting, so a value of
                            // "+7123" reaches the formatter as "7123", while value keeps the full
                            // string for the click handler.
                            ServiceSupportContactItem.State.Phone(
                                text = servicesMapper.cabinetPhoneFormatter.formatPhone(value.drop(1)),
                                value = value,
                                onClick = ::onContactClick
                            )
                        }
                        "email" -> ServiceSupportContactItem.State.Email(
                            text = value,
                            value = value,
                            onClick = ::onContactClick
                        )
                        "telegram" -> ServiceSupportContactItem.State.Telegram(
                            text = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_telegram),
                            value = value,
                            onClick = ::onContactClick
                        )
                        "whatsapp" -> ServiceSupportContactItem.State.WhatsApp(
                            text = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_whats_app),
                            value = value,
                            onClick = ::onContactClick
                        )
                        else -> {
                            val err = IllegalArgumentException("Unsupported service contact type = [${contact.type}]")
                            null
                        }
                    }
                }
            }

            // The terms-of-use row is added only when privacyTermsUrl is non-empty; its click is
            // handled by OpenSupportUrlAction.
            if (data.privacyTermsUrl.isNotEmpty()) {
                components += DmTextItem.State(
                    id = "TermOfUse",
                    text = servicesMapper.resManager.getString(R.string.services_support_bottom_sheet_fragment_support_provider_term_of_use),
                    textColor = ColorValue.Res(R.color.primary),
                    appearance = typography,
                    backgroundRes = R.drawable.ripple_square,
                    click = ::onTermOfUseClick,
                    padding = DpRectPresets.presetRect013,
                )
            }

            categoriesState.value = components
            return
        }

        // A null providerId skips the request, so providerResponse is null and the Error branch
        // below is taken; mapSupportData may also return null for a loaded provider.
        val providerResponse = providerId?.let { fetchProvider(providerId = it) }
        providerSupportData = providerResponse?.let { servicesMapper.mapSupportData(it) }

        val providerData = providerSupportData
        if (providerData != null) {
            // On success this screen is popped and the dedicated provider support screen opens
            // with the close-event key and value; hasCloseEvent is cleared before that, so it
            // reads false from then on.
            hasCloseEvent = false
            navigation.pop()
            navServices.showProviderSupport(providerData, eventOnCloseKey, eventValueOnClose)
        } else if (providerResponse != null) {
            // The provider was loaded but has no support data
            progressState.value = RequestState.Empty(
                emptyText = resManager.getString(R.string.services_support_dialog_provider_support_empty)
            )
        } else {
            // Reached when providerId is null or the request threw; the Error state retries
            // through refresh.
            progressState.value = RequestState.Error(reloadClicked = ::refresh)
        }
    }

    /**
     * Requests the first page of up to 40 categories, filtered by the current region's iso code
     * and type main, with products expanded; any exception from the region lookup or the request
     * turns into null.
     */
    private suspend fun fetchCategoryList(): List<ServicesCategoryResponse>? {
        return try {
            servicesInteractor.servicesApiV2.getCategoryList(
                limit = 40,
                offset = 0,
                filter = "region:${servicesInteractor.regionsRepository.getCurrentRegion().iso};type:main",
                expand = "products",
            ).serviceCategories
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Asks for the first provider whose id matches, with no category filter; any exception turns
     * into null, which loadSupportData treats as a failure.
     */
    private suspend fun fetchProvider(providerId: Long): ServicesProviderResponse? = try {
        servicesInteractor.getFirstProvider(
            categoryId = null,
            ids = providerId
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Each click builds a new handler around this view model and invokes it with the clicked item.
     */
    private fun onCategoryClick(item: ServiceSupportCategoryItem.State) = SupportCategoryStateHandler(this)(item)

    private fun onContactClick(item: ServiceSupportContactItem.State) = SupportContactIntentHandler(this)(item)

    private fun onTermOfUseClick() = OpenSupportUrlAction(this)()

    /**
     * Chooses the mode on every call, so once support data is set, later refreshes stay on the
     * support path; the flag is updated after loading because the fetch path can set
     * providerSupportData.
     */
    override fun refresh() {
        viewModelScope.launch {
            if (providerId == null && providerSupportData == null) {
                loadCategories()
            } else {
                loadSupportData()
            }
            hasSupportDataState.value = providerSupportData != null
        }
    }

    /**
     * Runs super.start before reading the arguments; hasCloseEvent is true only when the
     * close-event key is present.
     */
    override fun start(arguments: Bundle, state: Bundle?) {
        super.start(arguments, state)
        if (!isStarted) {
            this.eventOnCloseKey = arguments.getString("KEY_EVENT_ON_CLOSE")
            this.eventValueOnClose = arguments.getString("KEY_VALUE_EVENT_ON_CLOSE", "")
            this.hasCloseEvent = this@ServicesSupportViewModel.eventOnCloseKey != null

            providerSupportData = BundleCompat.getParcelable(
                arguments,
                "key_support_provider_data",
                ServicesProviderSupportData::class.java
            )
            // Published before refresh so the screen knows the mode before loading ends.
            hasSupportDataState.value = providerSupportData != null

            // refresh launches a coroutine and returns at once, so isStarted is set before any
            // loading finishes.
            refresh()

            isStarted = true
        }
    }
}
