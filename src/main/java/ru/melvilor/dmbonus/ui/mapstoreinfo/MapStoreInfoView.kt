/*
 * Renders one store card on a map from a single State, with bindState as the only entry point: it
 * stores the state, resets the "more info" expansion when the store id changes, then runs the
 * set/fill helpers that show or hide each block. Most blocks follow one rule: null or empty data
 * hides the block and its title, and present data is bound and shown. Metro stations and info
 * blocks reuse child views cached by index across binds. Their containers are emptied before views
 * are re-added. The close button and the expand link change view state between binds without a new
 * State.
 */
package ru.melvilor.dmbonus.ui.mapstoreinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setStartDrawableRes
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.databinding.MapStoreInfoViewBinding
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo.State
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.HtmlUtils

/**
 * The JvmOverloads constructor lets the view be built from code or inflated from XML with
 * attributes.
 */
class MapStoreInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), MapStoreInfo.View {

    /**
     * Set only by tapping the "more info" link. It survives rebinds of the same store id and is
     * cleared by bindState when the id changes.
     */
    private var isMoreInfoWasExpanded = false
    /**
     * The last bound state. The close listener reads it at click time, so it always calls the
     * current callback. Before the first bind it is null and a tap does nothing.
     */
    private var state: State? = null
    private val binding = MapStoreInfoViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Grows to the largest station count seen and never shrinks. Views are reused by position on
     * each bind.
     */
    private val metroViewsCache = mutableListOf<MetroStationItemView>()
    /**
     * Pool of info block views, filled only by createNotificationItemView and reused by position
     * in fillInfoBlocks.
     */
    private val viewPool = mutableListOf<NotificationItemView>()

    private var productAvailabilityErrorsAdapter: RecyclerAdapter? = null
    private var productAvailabilityAdditionalErrorsAdapter: RecyclerAdapter? = null

    init {
        binding.mapStoreInfoClose.setOnClickListener { state?.onClickClose?.invoke() }

        // Each error list gets its own adapter and vertical layout manager, attached once here.
        // Nested scrolling is disabled on both lists.
        productAvailabilityErrorsAdapter = RecyclerAdapter().apply {
            binding.mapStoreInfoDeliveryErrorList.let {
                it.adapter = this
                it.layoutManager = LinearLayoutManager(context)
                it.isNestedScrollingEnabled = false
            }
        }

        productAvailabilityAdditionalErrorsAdapter = RecyclerAdapter().apply {
            binding.mapStoreInfoDeliveryAdditionalErrorList.let {
                it.adapter = this
                it.layoutManager = LinearLayoutManager(context)
                it.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Appending to the pool here is what lets later binds find this view by index. Each pooled
     * view also gets a freshly generated id.
     */
    private fun createNotificationItemView(): NotificationItemView {
        return NotificationItemView(context).also { view ->
            view.id = View.generateViewId()
            viewPool.add(view)
        }
    }

    /**
     * A null state hides the view and leaves its previous binding untouched. A non-null state is
     * bound before the view is shown.
     */
    private fun fillAnotherStoreState(state: NotificationItem.State?) {
        binding.mapStoreInfoAnotherStore.let {
            state?.let { state -> it.bindState(state) }
            it.isVisible = state != null
        }
    }

    /**
     * Null and empty guides both hide the title and the body. Non-empty text is parsed as HTML.
     */
    private fun fillDescriptionGuide(guide: String?) {
        binding.run {
            if (!guide.isNullOrEmpty()) {
                mapStoreInfoDescription.isVisible = true
                mapStoreInfoDescriptionTitle.isVisible = true
                mapStoreInfoDescription.text = HtmlUtils.fromHtml(guide)
            } else {
                mapStoreInfoDescriptionTitle.isVisible = false
                mapStoreInfoDescription.isVisible = false
            }
        }
    }

    private fun fillErrorState(state: NotificationItem.State?) {
        binding.mapStoreInfoExtendedError.let {
            state?.let { state -> it.bindState(state) }
            it.isVisible = state != null
        }
    }

    /**
     * The container is emptied first because pooled views are re-added, and adding a view that
     * still has a parent throws. The pool grows in step with the index, so a missing slot is
     * exactly the next one to append. Example: 3 blocks then 2 blocks gives a pool of 3; the
     * second bind reuses slots 0 and 1, and slot 2 stays detached.
     */
    private fun fillInfoBlocks(state: State) = with(binding) {
        mapStoreInfoInfoBlocksContainer.removeAllViews()
        state.infoBlocks.orEmpty().forEachIndexed { index, blockState ->
            val blockView =
                viewPool.getOrNull(index) ?: createNotificationItemView()
            mapStoreInfoInfoBlocksContainer.addView(blockView)
            blockView.bindState(blockState)
        }
        // Hidden when infoBlocks is null or empty.
        mapStoreInfoInfoBlocksContainer.isVisible =
            state.infoBlocks?.isNotEmpty() ?: false
    }

    /**
     * Same reuse scheme as the info blocks, using metroViewsCache. An empty list leaves the
     * container empty and hidden.
     */
    private fun fillMetroContainer(metroContainer: LinearLayout, metro: List<MetroStationItem.State>) {
        metroContainer.removeAllViews()
        if (metro.isNotEmpty()) {
            metroContainer.isVisible = true
            metro.forEachIndexed { index, stationState ->
                val stationView = metroViewsCache.getOrNull(index) ?: MetroStationItemView(metroContainer.context).also { metroViewsCache.add(it) }
                metroContainer.addView(stationView)
                stationView.bindState(stationState)
            }
        } else {
            metroContainer.isVisible = false
        }
    }

    /**
     * Fills the expandable section whether or not it is currently expanded, so expanding it later
     * shows current data without a rebind.
     */
    private fun fillMoreInfoContent(state: State) = with(binding) {
        fillMetroContainer(mapStoreInfoMetroContainer, state.metro)
        fillStoreDescription(state)
        fillServicesAvailability(state.services)
        fillDescriptionGuide(state.guide)
        fillInfoBlocks(state)
    }

    private fun fillServicesAvailability(state: State.Services) = with(binding) {
        setServiceAvailability(mapStoreInfoServiceReturnAvailable, state.returnAvailable)
        setServiceAvailability(mapStoreInfoServiceFittingAvailable, state.fittingAvailable)
        setServiceAvailability(mapStoreInfoServicePartialCheckoutAvailable, state.partialCheckoutAvailable)
    }

    private fun fillStoreDescription(state: State) = with(binding) {
        mapStoreInfoAddress.setTextOrHide(state.address)
        mapStoreInfoWorkingHours.setTextOrHide(state.workingHours)
    }

    /**
     * Only null hides the price. An empty string still shows the title with blank text.
     */
    private fun setDeliveryPrice(state: State) {
        binding.run {
            if (state.deliveryPrice != null) {
                mapStoreInfoDeliveryInfoTitle.isVisible = true
                mapStoreInfoDeliveryInfoValue.isVisible = true
                mapStoreInfoDeliveryInfoValue.text = state.deliveryPrice
            } else {
                mapStoreInfoDeliveryInfoTitle.isVisible = false
                mapStoreInfoDeliveryInfoValue.isVisible = false
            }
        }
    }

    private fun setDeliveryState(state: State) {
        binding.mapStoreInfoDeliveryState.let {
            state.deliveryState?.let { state -> it.bindState(state) }
            it.isVisible = state.deliveryState != null
        }
    }

    /**
     * The availability section shows only when at least one item has unavailableQuantity > 0 and
     * the unavailable reason list has a non-null description list. Example: items with unavailable
     * counts 0 and 0 hide it. With counts 0 and 1 it shows, unless errorDescriptionList is null. A
     * null items list always hides it.
     */
    private fun setItems(state: State) = with(binding) {
        val items = state.items
        if (items == null) {
            mapStoreInfoMoreInfoDeliveryAvailability.isVisible = false
        } else {
            // This visibility is read back on the next line and serves as the branch condition.
            mapStoreInfoMoreInfoDeliveryAvailability.isVisible = items.any { it.unavailableQuantity > 0 }
            if (mapStoreInfoMoreInfoDeliveryAvailability.isVisible) {
                if (state.unavailableReasonList?.errorDescriptionList != null) {
                    mapStoreInfoProductErrorTitle.setTextOrHide(state.unavailableReasonList.title)
                    productAvailabilityErrorsAdapter?.bindState(state.unavailableReasonList.errorDescriptionList)
                    mapStoreInfoDeliveryErrorList.isVisible = true
                    // The additional reasons subsection is optional. Its title, list and divider
                    // are shown or hidden together.
                    if (state.additionalUnavailableReasonList != null) {
                        mapStoreInfoProductAdditionalErrorTitle.setTextOrHide(state.additionalUnavailableReasonList.title)
                        productAvailabilityAdditionalErrorsAdapter?.bindState(state.additionalUnavailableReasonList.errorDescriptionList)
                        mapStoreInfoDeliveryAdditionalErrorList.isVisible = true
                        mapStoreInfoAvailabilityGoodsAdditionalDivider.isVisible = true
                    } else {
                        mapStoreInfoProductAdditionalErrorTitle.isVisible = false
                        mapStoreInfoDeliveryAdditionalErrorList.isVisible = false
                        mapStoreInfoAvailabilityGoodsAdditionalDivider.isVisible = false
                    }
                    // Needs both the showAvailableItems flag and at least one item with
                    // availableQuantity > 0. Only those items are passed to the preview.
                    if (state.showAvailableItems && items.any { it.availableQuantity > 0 }) {
                        mapStoreInfoAvailabilityGoodsDivider.isVisible = true
                        mapStoreInfoAvailableTitle.isVisible = true
                        mapStoreInfoGoodsAvailable.isVisible = true
                        mapStoreInfoGoodsAvailable.bindState(
                            BasketGoodsPreviewItem.State(
                                productAvailability = items.filter { it.availableQuantity > 0 },
                                isAvailableItems = true
                            )
                        )
                    } else {
                        mapStoreInfoAvailabilityGoodsDivider.isVisible = false
                        mapStoreInfoAvailableTitle.isVisible = false
                        mapStoreInfoGoodsAvailable.isVisible = false
                    }
                } else {
                    mapStoreInfoMoreInfoDeliveryAvailability.isVisible = false
                }
            }
        }
    }

    /**
     * orEmpty makes null and "" behave the same: both hide the threshold block.
     */
    private fun setMinThreshold(state: State) {
        binding.run {
            val minThresholdText = state.minDeliveryThresholdText
            if (minThresholdText.orEmpty().isNotEmpty()) {
                mapStoreInfoDeliveryMinThresholdContent.isVisible = true
                mapStoreInfoDeliveryMinThresholdText.text = minThresholdText
            } else {
                mapStoreInfoDeliveryMinThresholdContent.isVisible = false
            }
        }
    }

    /**
     * Available services get the "available" icon with the darker text color. Unavailable ones get
     * the other icon with the normal color.
     */
    private fun setServiceAvailability(serviceView: TextView, isAvailable: Boolean) {
        if (isAvailable) {
            serviceView.setStartDrawableRes(R.drawable.ic_map_store_info_service_available)
            serviceView.setTextColor(getColorCompat(ru.melvilor.dmbonus.zoo.R.color.base_dark))
        } else {
            serviceView.setStartDrawableRes(R.drawable.ic_map_store_info_service_unavailable)
            serviceView.setTextColor(getColorCompat(ru.melvilor.dmbonus.zoo.R.color.base_normal))
        }
    }

    private fun setStoragePeriod(state: State) {
        binding.run {
            if (state.storagePeriod != null) {
                mapStoreInfoStoragePeriodValue.text = state.storagePeriod
                mapStoreInfoStoragePeriodValue.isVisible = true
                mapStoreInfoStoragePeriodTitle.isVisible = true
            } else {
                mapStoreInfoStoragePeriodValue.isVisible = false
                mapStoreInfoStoragePeriodTitle.isVisible = false
            }
        }
    }

    /**
     * If the section is always expanded, or the user already expanded this store, the link is
     * hidden and the content shown. Otherwise the link is shown and the content hidden. A click
     * listener then expands the section in place and records it in isMoreInfoWasExpanded, so later
     * binds of the same id stay expanded.
     */
    private fun setupMoreInfoContent(state: State) = with(binding) {
        mapStoreInfoMoreInfo.text = state.moreInfo
        if (state.isMoreInfoAlwaysExpanded || isMoreInfoWasExpanded) {
            mapStoreInfoMoreInfo.isVisible = false
            mapStoreInfoMoreInfoContainer.isVisible = true
        } else {
            mapStoreInfoMoreInfo.isVisible = true
            mapStoreInfoMoreInfoContainer.isVisible = false
            mapStoreInfoMoreInfo.setOnClickListener {
                isMoreInfoWasExpanded = true
                mapStoreInfoMoreInfo.isVisible = false
                mapStoreInfoMoreInfoContainer.isVisible = true
            }
        }
    }

    /**
     * The previous id is compared before the state is replaced. A different id, or a first bind
     * where the previous state is null and the new id is non-null, collapses the "more info"
     * section again.
     */
    override fun bindState(state: State) = with(binding) {
        if (this@MapStoreInfoView.state?.id != state.id) {
            isMoreInfoWasExpanded = false
        }
        // The state is stored before the helpers run, so the close listener uses this state's
        // callback.
        this@MapStoreInfoView.state = state

        mapStoreInfoTitle.setTextOrHide(state.title)
        mapStoreInfoFavoriteShop.isVisible = state.isFavorite
        // The close button appears only when a close callback is supplied.
        mapStoreInfoClose.isVisible = state.onClickClose != null
        setMinThreshold(state)
        setDeliveryPrice(state)
        setStoragePeriod(state)
        setDeliveryState(state)
        setItems(state)
        setupMoreInfoContent(state)
        fillMoreInfoContent(state)
        fillErrorState(state.errorState)
        fillAnotherStoreState(state.anotherStoreState)
    }
}
