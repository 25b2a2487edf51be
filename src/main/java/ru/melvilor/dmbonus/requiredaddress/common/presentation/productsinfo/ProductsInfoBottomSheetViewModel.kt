/*
 * Shows a bottom sheet listing the products that are not fully available for a pending receiving
 * address, with buttons to confirm that address or go back. start() reads a ProductsAvailability
 * from the exchanger and fills three state flows: the confirm button, the cancel button, and a
 * list of title and product items. Clicking confirm launches saveAddressAndExit in viewModelScope.
 * That method maps the stored availability into required-address data, reports analytics, saves
 * the data, sets an exchanger flag, shows a snackbar and pops navigation twice. start() must run
 * before confirm is clicked, because the save reads the field that start() fills.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.productsinfo

import androidx.lifecycle.viewModelScope


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter as UserDataAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.requiredaddress.ProductsAvailability
import ru.melvilor.dmbonus.model.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarMessage
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ProductsInfoBottomSheetViewModel(
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val requiredAddressMapper: RequiredAddressMapper,
    private val nav: ru.melvilor.dmbonus.nav.Navigator,
    private val resManager: ru.melvilor.dmbonus.utils.resources.ResourceManager,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate,
    private val analytics: ru.melvilor.dmbonus.analytics.Analytics,
    private val userDataAnalytics: UserDataAnalyticsReporter
) : BaseViewModel() {

    /**
     * Assigned only in start(). It stays null when the exchanger has nothing under the key; then
     * the list holds just the two titles, with a count of 0.
     */
    private var productsAvailability: ProductsAvailability? = null

    private val itemsMutableState = MutableStateFlow<List<Any>>(listOf())
    val items = itemsMutableState.asStateFlow()

    private val confirmButtonMutableState = MutableStateFlow<ButtonItem.State?>(null)
    val confirmButton = confirmButtonMutableState.asStateFlow()

    private val cancelButtonMutableState = MutableStateFlow<ButtonItem.State?>(null)
    val cancelButton = cancelButtonMutableState.asStateFlow()

    override fun start() {
        super.start()
        // The cast targets a nullable type, so a missing entry gives null, while a value of any
        // other type throws ClassCastException.
        productsAvailability = exchanger.get("REQUIRED_ADDRESS_PRODUCTS_AVAILABILITY") as ProductsAvailability?
        confirmButtonMutableState.value = ButtonItem.State(
            id = "add_receiving_method_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.proceed),
            size = ViewDimension.MatchParent,
            onClick = {
                viewModelScope.launch {
                    // Any exception from saving goes to the general handler instead of crashing
                    // the coroutine. When saving fails, the snackbar and the pops are never
                    // reached, so the sheet stays open.
                    kotlin.runCatching {
                        saveAddressAndExit()
                    }.onFailure(generalExceptionHandlerDelegate::handleCoroutineException)
                }
            }
        )
        // Cancel only pops navigation and saves nothing.
        cancelButtonMutableState.value = ButtonItem.State(
            id = "choose_receiving_method_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.cancel),
            size = ViewDimension.MatchParent,
            onClick = {
                nav.pop()
            }
        )
        itemsMutableState.value = buildList {
            // Counts products whose unavailableQuantity is above zero. For example, quantities 0,
            // 2 and 1 give 2. The result is null when the availability or its items are null, and
            // the code below turns that into 0.
            val unavailableItemsCount = productsAvailability?.items?.count {
                it.unavailableQuantity > 0
            }
            // The same count is passed twice: once to choose the plural form and once as the
            // format argument.
            val unavailableProductsTitle = resManager.getQuantityString(
                R.plurals.required_address_unavailable_products_title,
                unavailableItemsCount ?: 0,
                unavailableItemsCount ?: 0
            )
            TitleItem.State(
                id = "title",
                title = unavailableProductsTitle,
                titleSize = Dimens2.titleSize,
                titleColor = R.color.note,
                titleStyle = R.style.Bold_160B_Black,
                maxLines = 5
            ).let(::add)
            TitleItem.State(
                id = "subTitle",
                title = resManager.getString(R.string.required_address_unavailable_products_info),
                titleSize = Dimens2.subtitleSize,
                titleColor = R.color.basedark1,
                titleStyle = R.style.Regular_100,
                maxLines = 5
            ).let(::add)
            // Uses the same filter as the count above, so the number of product rows matches the
            // number in the title.
            productsAvailability?.items?.filter { availability -> availability.unavailableQuantity > 0 }?.map { availability ->
                add(
                    element = ProductItem.State(
                        id = availability.id,
                        title = availability.title.orEmpty(),
                        image = availability.imageUrl,
                        price = ProductItem.PriceState(
                            priceOldFormatted = PriceFormatter.formatPrice(availability.prices?.old),
                            priceFormatted = PriceFormatter.formatPrice(availability.prices?.sale)
                        ),
                        limitedCount = availability.unavailableQuantity.takeIf {
                            // The limited count is kept only above 1. A quantity of 1 gives null,
                            // so no count is shown, while 3 gives 3.
                            it > 1
                        },
                        size = Dimens2.productItemSize
                    )
                )
            }
        }
    }

    private suspend fun saveAddressAndExit() {
        // A user address model takes priority and is mapped with false. Without one, the store is
        // mapped instead, even if the store is null.
        val requiredAddressData = productsAvailability?.userAddressModel?.let { model ->
            requiredAddressMapper.createRequiredAddressData(model, false)
        } ?: requiredAddressMapper.createRequiredAddressData(productsAvailability?.store)
        // USER and COURIER types are reported as delivery addresses to both reporters. Every other
        // type is reported as a store address.
        when (requiredAddressData.type) {
            RequiredAddressType.USER,
            RequiredAddressType.COURIER -> {
                analytics.trackDeliveryAddressSaved(true, true)
                userDataAnalytics.reportDeliveryAddressSaved()
            }

            else -> {
                analytics.trackStoreAddressSaved()
            }
        }
        // Analytics are sent before this save, so they are already recorded even if the save
        // throws.
        requiredAddressInteractor.saveRequiredAddress(requiredAddressData, false)
        // This flag is stored only after the save returns, so it is never set when saving fails.
        exchanger.put("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", true)
        nav.showDmSnackbar(
            DmSnackbarMessage(
                "products_info_changed_snackbar",
                resManager.getString(R.string.receiving_method_changed),
                DmSnackbarMessage.Status.SUCCESS
            ),
            withBackground = true
        )
        // The two pops remove this sheet and then the entry beneath it from the navigation stack.
        nav.pop()
        nav.pop()
    }

}
