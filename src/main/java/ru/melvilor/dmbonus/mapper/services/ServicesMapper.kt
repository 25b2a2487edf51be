/*
 * Converts services network responses (categories, free and paid products, orders, provider
 * support contacts) and promo banners into recycler item states for the services screens, and
 * builds Android intents that open a support contact in another app. Each public builder maps its
 * input list through a private per-item converter, attaching the caller's click lambda and fixed
 * dp paddings. Several builders wrap the results in a horizontal container item, and the
 * free-services and orders builders return null for an empty list so the caller can leave that
 * block out. One pair of date formatters is created per mapper and reused by every order
 * conversion.
 */
package ru.melvilor.dmbonus.mapper.services

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.network.model.response.services.ProviderSupportResponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceCategoryResponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceOrderReponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceProductResponse
import ru.melvilor.dmbonus.presentation.services.category.ServiceCarouselItemDecoration
import ru.melvilor.dmbonus.ui.promobanner.PromoBannerItem
import ru.melvilor.dmbonus.ui.promobanner.ServicePromoBannerIndicatorDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem
import ru.melvilor.dmbonus.ui.services.category.free.ServiceFreeProductItem
import ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem
import ru.melvilor.dmbonus.ui.services.product.ServiceProductItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The application is used only to build the banner indicator's ResourceProvider, resources supply
 * every localized string, and the phone formatter shapes support phone numbers for display.
 */
class ServicesMapper(
    private val application: Application,
    private val cabinetPhoneFormatter: CabinetPhoneFormatter,
    private val resources: Resources,
) {
    companion object {
        private const val JPEG_TYPE = "image/jpeg"
    }

    /**
     * Output is the day, the month name in the default locale and 24-hour time, with no year.
     */
    private val presentationDatePattern = "dd MMMM, HH:mm"
    /**
     * Incoming dates must start with a four-digit year, month and day, a literal T, then hours,
     * minutes and seconds, with no zone or fractional seconds.
     */
    private val remoteDatePattern = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Both formatters take the device default locale when the mapper is built, and parsing reads
     * the remote time in the default time zone because no zone is set.
     */
    private val remoteDateFormat = SimpleDateFormat(remoteDatePattern, Locale.getDefault())
    private val presentationDateFormat = SimpleDateFormat(presentationDatePattern, Locale.getDefault())

    /**
     * The banner image is fixed at 228 by 124 dp, and a missing image URL becomes an empty string.
     * The !! on linkUrl throws if a banner has no link, so only banners that have one can be
     * passed.
     */
    private fun bannersToPresentation(banner: Banner, onClick: (PromoBannerItem.State) -> Unit) = PromoBannerItem.State(
        id = banner.id,
        title = banner.title,
        imageUrl = banner.imageUrl ?: "",
        imageSize = PromoBannerItem.Size(
            width = 228.dp,
            height = 124.dp
        ),
        url = banner.linkUrl!!,
        onClick = onClick
    )

    /**
     * A null input gives null. Text that does not match the remote pattern makes parse throw a
     * ParseException rather than return null. The order mapper turns a null result into the "no
     * date" string.
     */
    private fun getPresentationDateString(targetDate: String?) : String? {
        return targetDate?.let{
            remoteDateFormat.parse(it)?.let {
                date -> presentationDateFormat.format(date)
            }
        }
    }

    /**
     * Only id, name and icon come from the response. The provider id is fixed at 0, both aliases
     * are empty and every category is marked available.
     */
    private fun serviceCategoriesToSupportPresentaion(serviceCategoryResponse: ServiceCategoryResponse, onItemClick: (ServiceSupportCategoryItem.State) -> Unit) =
        ServiceSupportCategoryItem.State(
            id = serviceCategoryResponse.id,
            providerId = 0,
            categoryName = serviceCategoryResponse.name,
            iconUrl = serviceCategoryResponse.iconUrl,
            alias = "",
            firstProductAlias = "",
            available = true,
            onClick = onItemClick
        )

    /**
     * Copies id, name, description and icon one to one and stores the click lambda as it is.
     */
    private fun serviceCategoryResponseToPresentation(serviceCategoryResponse: ServiceCategoryResponse, onItemClick: (ServiceCategoryItem.State) -> Unit) = ServiceCategoryItem.State(
        id = serviceCategoryResponse.id,
        description = serviceCategoryResponse.description,
        name = serviceCategoryResponse.name,
        iconUrl = serviceCategoryResponse.iconUrl,
        onItemClick = onItemClick
    )

    /**
     * A missing icon URL becomes an empty string, while the product URL is passed through
     * unchanged.
     */
    private fun serviceFreeCategoryResponseToPresentation(
        serviceFreeProductResponse: ServiceProductResponse,
        onItemClick: (ServiceFreeProductItem.State) -> Unit
    ) = ServiceFreeProductItem.State(
        id = serviceFreeProductResponse.id,
        iconUrl = serviceFreeProductResponse.iconUrl ?: "",
        name = serviceFreeProductResponse.name,
        url = serviceFreeProductResponse.url,
        onItemClick = onItemClick
    )

    /**
     * Unlike the other container builders this one has no empty check, so an empty banner list
     * still yields a loop container. The padding is 16, 24, 16 and 32 dp for start, top, end and
     * bottom. One decoration spaces the carousel, and the other draws page indicators with
     * colorSqueeze as the active color.
     */
    fun getPromoBannerListServicesState(
        id: String,
        scrollKeeper: ScrollKeeper,
        promoList: List<Banner>,
        onClick: (PromoBannerItem.State) -> Unit,
    ): RecyclerItem = RecyclerInfinityLoopContainerItem.State(
        id = id,
        scrollKeeper = scrollKeeper,
        recyclerState = promoList.map { banner -> bannersToPresentation(banner, onClick) },
        dmPadding = BasketPadding(16.dp, 24.dp, 16.dp, 32.dp),
        recyclerItemDecorations = listOf(
            ServiceCarouselItemDecoration(),
            ServicePromoBannerIndicatorDecoration(ResourceProvider(application), activeIndicatorColor = R.color.colorSqueeze)
        )
    )

    fun getFreeServicesState(
        id: String,
        scrollKeeper: ScrollKeeper,
        isOrdersHeaderExist: Boolean,
        freeServiceList: List<ServiceProductResponse>,
        onItemClick: (ServiceFreeProductItem.State) -> Unit
    ): RecyclerItem? {
        // An empty list yields null instead of an empty container, so no blank white strip is
        // shown.
        return if (freeServiceList.isNotEmpty()) {
            RecyclerContainerItem.State(
                id = id,
                scrollKeeper = scrollKeeper,
                infinityRecyclerState = InfinityState(
                    items = freeServiceList.map { serviceFreeCategoryResponseToPresentation(it, onItemClick) },
                    status = InfinityState.Status.IDLE
                ),
                backgroundColor = ColorValue.Res(R.color.colorWhite),
                recyclerItemDecorations = listOf(ServiceCarouselItemDecoration()),
                dmPadding = if (isOrdersHeaderExist) {
                    DesignTokens.paddingWithOrdersHeader
                } else {
                    DesignTokens.paddingWithoutOrdersHeader
                }.toDpRect()
            )
        } else null
    }

    /**
     * Email opens a mailto URI with ACTION_SENDTO. Phone prepends "+" to the stored digits before
     * dialing. Telegram and WhatsApp treat the value as a full URI and restrict the intent to that
     * app's package, so starting it throws ActivityNotFoundException when the app is not
     * installed.
     */
    fun getIntentForExternalApplication(state: ServiceSupportContactItem.State): Intent {
        return when (state) {
            is ServiceSupportContactItem.State.Email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${state.value}"))
            is ServiceSupportContactItem.State.Phone -> Intent(Intent.ACTION_VIEW, Uri.parse("tel:+${state.value}"))
            is ServiceSupportContactItem.State.Telegram -> Intent(Intent.ACTION_VIEW,Uri.parse(state.value)).apply { setPackage(
                "org.telegram.messenger") }
            is ServiceSupportContactItem.State.WhatsApp -> Intent(Intent.ACTION_VIEW,Uri.parse(state.value)).apply { setPackage(
                "com.whatsapp") }
        }
    }

    fun getOrdersState(
        id: String,
        onOrderClick: (ServiceOrderItem.State) -> Unit,
        ordersList: List<ServiceOrderReponse>,
        scrollKeeper: ScrollKeeper
    ): RecyclerItem? {
        // An empty list gives null, one order gives a standalone card and two or more give a
        // scrolling row.
        return if (ordersList.isNotEmpty()) {
            if (ordersList.size == 1) {
                // A single order is returned bare, with isSingleItem true and 16, 0, 16 and 16 dp
                // margins. With three orders, the branch below builds one light-blue container
                // holding three cards, each with isSingleItem false and the default margins.
                serviceOrderReponseToPresentation(ordersList.first(), onOrderClick, true, BasketPadding(16.dp, 0.dp, 16.dp, 16.dp))
            } else {
                RecyclerContainerItem.State(
                    id = id,
                    scrollKeeper = scrollKeeper,
                    infinityRecyclerState = InfinityState(
                        items = ordersList.map { serviceOrderReponseToPresentation(it, onOrderClick, false) },
                        status = InfinityState.Status.IDLE
                    ),
                    dmPadding = DesignTokens.ordersPadding.toDpRect(),
                    backgroundColor = ColorValue.Res(R.color.colorLightBlue),
                    recyclerItemDecorations = listOf(ServiceCarouselItemDecoration())
                )
            }
        } else null
    }

    /**
     * Maps each category to a support row, so an empty list gives an empty list.
     */
    fun getSupportCategoriesState(
        categoriesList: List<ServiceCategoryResponse>,
        onItemClick: (ServiceSupportCategoryItem.State) -> Unit
    ): List<RecyclerItem> = categoriesList.map { serviceCategoriesToSupportPresentaion(it, onItemClick) }

    /**
     * Maps each category to a catalogue card one to one, keeping the input order.
     */
    fun getServiceCategoriesState(
        categoriesList: List<ServiceCategoryResponse>,
        onItemClick: (ServiceCategoryItem.State) -> Unit
    ): List<RecyclerItem> = categoriesList.map { serviceCategoryResponseToPresentation(it, onItemClick) }

    /**
     * The term-of-use line is a clickable blue text with a square ripple background. It has zero
     * horizontal padding, 16 dp above and 8 dp below.
     */
    fun getServiceSupportTermOfUseState(
        termOfUseClick: () -> Unit
    ): TextItem.State = TextItem.State(
        id = "TermOfUse",
        text = resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_provider_term_of_use),
        textColor = ColorValue.Res(R.color.colorCeruleanBlue),
        appearance = ru.melvilor.dmbonus.ui.R.style.Regular_16_Black,
        backgroundRes = R.drawable.ripple_square,
        click = termOfUseClick,
        padding = BasketPadding(0.dp, 16.dp, 0.dp, 8.dp).toDpRect()
    )

    /**
     * The provider name fills the placeholder in the title string resource.
     */
    fun getServiceSupprotProviderTitleState(providerName: String) = TitleItem.State(
        id = "Title",
        title = resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_provider_title, providerName),
        titleStyle = ru.melvilor.dmbonus.ui.R.style.Bold_28_Black,
        dmPadding = BasketPadding(0.dp, 24.dp, 0.dp, 0.dp).toDpRect(),
    )

    fun getServiceSupprotSubtitleState() = TextItem.State(
        id = "Subtitle",
        text = resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_provider_work_time_default),
        appearance = ru.melvilor.dmbonus.ui.R.style.Regular_16_Black,
        padding = DesignTokens.defaultPadding.toDpRect()
    )

    /**
     * Both button callbacks default to null, so a caller can build the title without support or
     * orders actions.
     */
    fun getServiceTitleState(
        id: String,
        isOrdersHeaderExist: Boolean,
        onSupportButtonClick: (() -> Unit)? = null,
        onOrdersButtonClick: (() -> Unit)? = null
    ): ServiceTitleItem.State = ServiceTitleItem.State(
        id,
        0,
        isOrdersHeaderExist,
        padding = BasketPadding(4.dp, 32.dp, 4.dp, 32.dp).toDpRect(),
        onSupportButtonClick = onSupportButtonClick,
        onOrdersButtonClick = onOrdersButtonClick
    )

    /**
     * The contacts map is keyed by contact type. mapNotNull drops keys outside the four known
     * types, and the row order follows the map's iteration order.
     */
    fun getSupportContactState(
        providerSupportResponse: ProviderSupportResponse,
        onContactItemClick: (ServiceSupportContactItem.State) -> Unit
    ): List<RecyclerItem> {
        val contacts = providerSupportResponse.contacts
        return contacts.mapNotNull { entry ->
            val type = entry.key
            val value = entry.value
            when (type) {
                "phone" -> ServiceSupportContactItem.State.Phone(cabinetPhoneFormatter.format(value.drop(1)), value, onContactItemClick)
                "email" -> ServiceSupportContactItem.State.Email(value, value, onContactItemClick)
                "telegram" -> ServiceSupportContactItem.State.Telegram(resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_provider_telegram), value, onContactItemClick)
                "whatsapp" -> ServiceSupportContactItem.State.WhatsApp(resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_provider_whats_app), value, onContactItemClick)
                else -> {
                    // Unknown contact types are skipped
                    IllegalArgumentException("Unsupported service contact type = [$type]")
                    null
                }
            }
        }
    }

    /**
     * The title shows the order status, or an empty string when it is absent. The date falls back
     * to the "no date" string when it is missing. isActive is always true, the alias and
     * description are empty and both notification resources are 0.
     */
    fun serviceOrderReponseToPresentation(
        serviceOrderReponse: ServiceOrderReponse,
        onOrderClick: (ServiceOrderItem.State) -> Unit,
        isSingleItem: Boolean = true,
        margins : BasketPadding = DesignTokens.defaultPadding,
    ) = ServiceOrderItem.State(
        id = serviceOrderReponse.id,
        providerId = serviceOrderReponse.providerId,
        productId = serviceOrderReponse.productId,
        productAlias = "",
        isActive = true,
        title = serviceOrderReponse.status ?: "",
        description = "",
        providerPageUrl = serviceOrderReponse.url,
        targetDate = getPresentationDateString(serviceOrderReponse.targetDate) ?: resources.getString(ru.melvilor.dmbonus.ui.R.string.services_order_list_item_no_date),
        onClick = onOrderClick,
        isSingleItem = isSingleItem,
        margins = margins.toDpRect(),
        notificationBackground = 0,
        notificationTextAppearance = 0,
    )

    /**
     * The first matching variant wins: a non-blank price gives WithPrice, otherwise a non-blank
     * icon gives WithIcon, otherwise NoIconAndPrice. Blank counts as absent, so a price of "  "
     * with an icon URL set gives WithIcon.
     */
    fun serviceProductResponseToPresentation(serviceProductResponse: ServiceProductResponse, onItemClick: (serviceId: Long, serviceName: String) -> Unit): ServiceProductItem.State =
        if (!serviceProductResponse.price.isNullOrBlank()) {
            ServiceProductItem.State.WithPrice(
                id = serviceProductResponse.id,
                title = serviceProductResponse.name,
                description = serviceProductResponse.description ?: "",
                partnerUrl = serviceProductResponse.url,
                onItemClick = onItemClick,
                price = serviceProductResponse.price!!
            )
        } else if (!serviceProductResponse.iconUrl.isNullOrBlank()){
            ServiceProductItem.State.WithIcon(
                id = serviceProductResponse.id,
                title = serviceProductResponse.name,
                description = serviceProductResponse.description ?: "",
                partnerUrl = serviceProductResponse.url,
                onItemClick = onItemClick,
                imageUrl = serviceProductResponse.iconUrl!!
            )
        } else {
            ServiceProductItem.State.NoIconAndPrice(
                id = serviceProductResponse.id,
                title = serviceProductResponse.name,
                description = serviceProductResponse.description ?: "",
                partnerUrl = serviceProductResponse.url,
                onItemClick = onItemClick
            )
        }
}

/**
 * Start maps to left and end maps to right, so the rectangle does not flip for right-to-left
 * layouts. The extension is private to this file.
 */
private fun BasketPadding.toDpRect() = DpRect(start, top, end, bottom)
