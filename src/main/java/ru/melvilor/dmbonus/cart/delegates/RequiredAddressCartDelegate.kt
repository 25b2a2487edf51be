/*
 * Builds two cart list sections for the required-address flow: a receiving-control row with the
 * stored address title, and a product block of cart entries mapped for that address. The public
 * flags and productItemMapper are read on every renderCart, so they must be set before it is
 * called. renderCart reads the stored required address from preferences and publishes both
 * sections on their state flows. Entries are split into offered and unavailable groups and ordered
 * by comparators. In split delivery mode, tagged entries are also grouped apart from the rest,
 * with a delimiter heading between the groups. onStart and onStop attach and detach a
 * save-location listener on the data mediator.
 */
package ru.melvilor.dmbonus.cart.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.AddressSelectionReference
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressCartDelegate(
    private val dmPreferences: AppPreferences,
    internal val navRequiredAddress: RequiredAddressApi2,
    internal val navRequiredAddressCommon: RequiredAddressCommonApi,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    private val resManager: ResourceProvider,
    internal val requiredAddressInteractor: RequiredAddressInteractor,
    private val exchanger: DataMediator,
    private val buildConfigProvider: BuildConfigProvider,
    private val receivingControlMapper: ReceivingControlKindMapper,
) : CartBaseDelegate() {

    /**
     * When false, renderCart publishes both sections empty and does nothing else.
     */
    var isRequiredAddressBlockEnabled: Boolean = false
    var isSplitDeliveryMode: Boolean = false
    /**
     * Also passed to the title builder, and it gates the change-notice row shown above unavailable
     * entries.
     */
    var isChangeNoticeVisible: Boolean = false //отображение нотификейшена об изменении получения заказа
    /**
     * Maps one entry plus the address data to a list item. While it is null, every entry is
     * skipped and the product block holds only text and notification rows.
     */
    var productItemMapper: AddressSelectionReference? = null

    private val receivingControlState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    private val receivingControlFlow = receivingControlState.asStateFlow()
    private val productBlockState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    private val productBlockFlow = productBlockState.asStateFlow()
    /**
     * Created once, so each onStart registers the same listener instance.
     */
    private val saveLocationListener = SaveLocationListener(this)

    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> {
        return listOf<StateFlow<CartListViewModel.ViewBlock?>>(
                receivingControlFlow,
                productBlockFlow
        )
    }

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, isUpdate: Boolean, initialItems: List<CartEntriesModel>) {
        // Empty sections rather than null replace any rows left from an earlier enabled render.
        if (!isRequiredAddressBlockEnabled) {
            receivingControlState.value = newSection("REQUIRED_ADDRESS_BLOCK", emptyList())
            productBlockState.value = newSection("REQUIRED_ADDRESS_PRODUCT_BLOCK", emptyList())
            return
        }
        // May be null; the title and kind mappers receive it as is, and the product block then
        // lists all entries without the offered/unavailable split.
        val requiredAddressData = dmPreferences.requiredAddressData
        val receivingControlTitle = requiredAddressData.getReceivingControlTitle(
                isRequiredAddressBlockEnabled,
                buildConfigProvider,
                resManager,
                isChangeNoticeVisible,
        )
        // This local name shadows the field, so the section below is written through this.
        val receivingControlState = ReceivingControlItemV2.State(
                id = "required_address_receiving_control",
                value = receivingControlTitle,
                kind = receivingControlMapper.toControlKind(
                        requiredAddressData?.storeType,
                        requiredAddressData?.type
                ),
                onClick = ::onClickReceivingControlItem
        )
        this.receivingControlState.value = newSection(
                "REQUIRED_ADDRESS_BLOCK",
                listOf(receivingControlState)
        )

        // Holds mixed item states; only RecyclerItem instances reach the published section.
        val productItems = mutableListOf<Any>()
        if (isRequiredAddressBlockEnabled && requiredAddressData != null) {
            val offerItems = mutableListOf<CartEntriesModel>()
            val unavailableItems = mutableListOf<CartEntriesModel>()

            initialItems.forEach {
                // Out-of-stock entries count as offered, together with any entry that has a
                // nearest delivery date. Only in-stock entries without a date become unavailable.
                if (it.isOutOfStock || it.nearestDeliveryDate != null) {
                    offerItems.add(it)
                } else {
                    unavailableItems.add(it)
                }
            }

            if (isSplitDeliveryMode) {
                addItemsWithDelimiters(offerItems, productItems, requiredAddressData)
            } else {
                addSortedItems(offerItems, productItems, requiredAddressData)
            }

            // Unavailable entries follow the offered ones under their own title, which appears
            // only when at least one such entry exists.
            if (unavailableItems.isNotEmpty()) {
                val deliveryHint = goodsListDeliveryHintMapper.mapUnavailableDeliveryHint()
                productItems.add(DmTextItem.State(
                        id = "required_address_unavailble_items_title",
                        text = deliveryHint.title,
                        appearance = R.style.Bold_150B_NoteNormal,
                        padding = DpRectPresets.presetRect034
                ))
                // The notice sits between the unavailable title and the unavailable entries. Its
                // link click goes to a NotificationActionHandler bound to this delegate.
                if (isChangeNoticeVisible) {
                    productItems.add(
                            NotificationItem.State(
                                    id = "receiving_method_change_block",
                                    size = NotificationItem.Size.Medium,
                                    caption = TextValueState(
                                            value = resManager.getString(R.string.cart_receiving_method_change_description),
                                            style = TextStyleToken.Regular.f100
                                    ),
                                    link = TextValueState(
                                            value = resManager.getString(R.string.cart_receiving_method_change)
                                    ),
                                    fill = NotificationItem.Fill.Default,
                                    margins = DpRectPresets.presetRect120,
                                    leadingIcon = ImageValue.Res(
                                            ru.melvilor.dmbonus.uikit.R.drawable.ic_40_other_attention
                                    ),
                                    onClickableClick = NotificationActionHandler(this),
                            )
                    )
                }
                if (isSplitDeliveryMode) {
                    // No delimiter is added here. Tagged entries sorted by
                    // CartItemPriorityComparator come first, then the rest sorted by
                    // CartItemComparator.
                    val (offerPriorityItems, offerOtherItems) = unavailableItems.partition { it.signs.hasMatchingTag() }
                    (offerPriorityItems.sortedWith(CartItemPriorityComparator()) + offerOtherItems.sortedWith(CartItemComparator<CartEntriesModel>()))
                    .forEach {
                        // An entry is left out when the mapper returns null for it, and every
                        // entry is left out while the mapper is unset.
                        productItemMapper?.invoke(it, requiredAddressData)?.let { item ->
                            productItems.add(item)
                        }
                    }
                } else {
                    addSortedItems(unavailableItems, productItems, requiredAddressData)
                }
            }
        } else if (isSplitDeliveryMode) {
            // Reached only when no address is stored. All entries are listed together, and the
            // mapper receives null data.
            addItemsWithDelimiters(initialItems, productItems, requiredAddressData)
        } else {
            addSortedItems(initialItems, productItems, requiredAddressData)
        }

        // Published even when empty, so a render never leaves an earlier product list in place.
        this.productBlockState.value = newSection(
                "REQUIRED_ADDRESS_PRODUCT_BLOCK",
                productItems.filterIsInstance<RecyclerItem>()
        )
    }

    /**
     * Clicking the receiving-control row has no effect.
     */
    private fun onClickReceivingControlItem() = Unit

    /**
     * Lists tagged entries first, then a title and subtitle delimiter, then the untagged rest.
     * Each group is ordered by ItemPriorityComparator.
     */
    private fun addItemsWithDelimiters(
            items: List<CartEntriesModel>,
            productItems: MutableList<Any>,
            requiredAddressData: RequiredAddressDataModel?
    ) {
        val (priorityItems, otherItems) = items.partition { it.signs.hasMatchingTag() }
        addSortedItems(priorityItems, productItems, requiredAddressData)
        // The delimiter is skipped when there are no untagged entries, so a fully tagged list ends
        // without a dangling heading.
        if (otherItems.isNotEmpty()) {
            productItems.add(DmTextItem.State(
                    id = "partition_dm_text_title_delimiter_id",
                    text = resManager.getString(R.string.cart_partition_delimiter_title),
                    appearance = R.style.Bold_150B,
                    textColor = ColorToken.Text.primary,
                    backgroundColor = ColorValue.Color(0),
                    width = ViewDimension.MatchParent,
                    padding = DpRectPresets.presetRect018,
            ))
            productItems.add(DmTextItem.State(
                    id = "partition_dm_text_subtitle_delimiter_id",
                    text = resManager.getString(R.string.cart_partition_delimiter_subtitle),
                    appearance = R.style.Regular_100,
                    textColor = ColorToken.Text.primary,
                    backgroundColor = ColorValue.Color(0),
                    width = ViewDimension.MatchParent,
                    padding = DpRectPresets.presetRect031,
            ))
        }
        addSortedItems(otherItems, productItems, requiredAddressData)
    }

    /**
     * sortedWith returns a new list, so the caller's list keeps its order. Mapped items are
     * appended to productItems in the sorted order.
     */
    private fun addSortedItems(
            items: List<CartEntriesModel>,
            productItems: MutableList<Any>,
            requiredAddressData: RequiredAddressDataModel?
    ) {
        items.sortedWith(ItemPriorityComparator()).forEach {
            productItemMapper?.invoke(it, requiredAddressData)?.let { item ->
                productItems.add(item)
            }
        }
    }

    /**
     * Pairs with onStop, which removes the key, so the listener stays attached only between the
     * two calls.
     */
    override fun onStart() {
        exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", saveLocationListener)
    }

    override fun onStop() {
        exchanger.removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
    }

    companion object {
        /**
         * Signs match when any tag equals the zoo source value from AppConfig, so an empty list
         * never matches.
         */
        private fun List<String>.hasMatchingTag(): Boolean = any { it == AppConfig.ZooSource.ZOO.value }
    }
}
