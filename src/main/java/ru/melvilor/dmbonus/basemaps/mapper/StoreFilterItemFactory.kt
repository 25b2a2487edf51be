/*
 * Builds the UI states for the store filter row: the all-filters control plus each filter's icon
 * and title. The icon and title are picked by filter subtype, dark mode and build flavor, with
 * selection state and counters also applied. Tags built here share one height observers manager.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basemaps.store.delegate.OpenFiltersFunction
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.tag.TagItemHeightObserversManager
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreFilterItemFactory(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Shared spacing presets for filter tags, the same for every factory instance.
     */
    companion object {
        internal val tagPadding = DpRectPresets.presetRect098
        internal val tagMargin = DpRectPresets.presetRect078
    }

    /**
     * A fixed 32 dp empty item with id empty, created once per factory and reused.
     */
    internal val emptyState: EmptyItem.State = EmptyItem.State(id = "empty", heightDp = 32)

    /**
     * One manager per factory, handed to every tag this factory builds so their heights are
     * observed together.
     */
    internal val heightObserversManager: TagItemHeightObserversManager = TagItemHeightObserversManager()

    /**
     * Returns a square icon button in single-column mode and a labeled tag otherwise; both carry
     * the id FullFilter and call onFullFilterSelected on click.
     */
    fun buildFullFilterItem(
        fill: TagItem.Fill,
        isTagSpecial: Boolean,
        margin: DpRect,
        rightNumber: List<Int>,
        singleColumn: Boolean,
        onFullFilterSelected: OpenFiltersFunction
    ): RecyclerItem {

        val icon = ImageValue.Res(R.drawable.ic_24_filter)

        // isTagSpecial sets the SPECIAL fill on the button, but on the tag it sets isSelected and
        // the fill comes from the caller.
        return if (singleColumn) {
            // The cast to a typed function works because Kotlin erases function type parameters at
            // runtime; kind 0 casts the state and returns Unit.
            ButtonIconItem.State(
                id = "FullFilter",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = if(isTagSpecial) ButtonIconItem.Fill.SPECIAL else ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                iconSize = ButtonIconItem.IconSize.SMALL,
                icon = icon,
                onClick = MultiActionFunction(onFullFilterSelected, 0) as (ButtonIconItem.State) -> Unit,
                margins = margin,
            )
        } else {
            // The counter shows how many numbers rightNumber holds, not their values: [3, 5] gives
            // 2, and an empty list gives no counter.
            TagItem.State(
                id = "FullFilter",
                textValue = TextValueState(value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.all_filters)),
                counter = if (rightNumber.isNotEmpty()) rightNumber.count() else null,
                leadingIcon = icon,
                fill = fill,
                size = TagItem.Size.Small,
                margins = margin,
                onClick = MultiStateFunction(onFullFilterSelected, 0) as (TagItem.State) -> Unit,
                heightObserversManager = heightObserversManager,
                isSelected = isTagSpecial
            )
        }
    }

    /**
     * Returns null for filter types that have no icon, and also when a filter is selected but not
     * enabled. An unselected filter keeps its icon even when disabled.
     */
    fun getFilterIcon(
        filter: StoreFilter,
        darkMode: Boolean,
        enabled: Boolean,
        selected: Boolean,
    ): ImageValue.Res? {
        // The when has no else branch, so a new StoreFilter subtype fails to compile until it is
        // given an icon or null.
        return when (filter) {
            is StoreFilter.Favorites -> {
                // Selected Favorites shows the filled heart, tinted light only in dark mode;
                // unselected shows the outline icon with no tint.
                val (iconId, colorFilter) = if (selected) {
                    val tintMatrix =
                        if (darkMode) ImageColorFilterState.TintMatrix(ColorValue.Res(
                            ru.melvilor.dmbonus.zoo.R.color.base_light4
                        ), true)
                        else null
                    val iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_heart_filled
                    iconRes to tintMatrix
                } else {
                    val iconRes = ru.melvilor.dmbonus.zoo.R.drawable.ic_favorite_store_filter
                    iconRes to null
                }
                ImageValue.Res(iconId, colorFilter)
            }

            is StoreFilter.Shops, is StoreFilter.Dm -> {
                // Shops and Dm take the brand icon of the build: zoo builds use the zoozavr icon,
                // others the melvilor icon, each with a dark-mode variant.
                val resourceId = when (darkMode) {
                    true -> {
                        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store_invert
                        } else {
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store_invert
                        }
                    }
                    false -> {
                        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store
                        } else {
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store
                        }
                    }
                }
                ImageValue.Res(resourceId, null)
            }

            is StoreFilter.Poss -> {
                ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pin_pickup_default, null)
            }

            is StoreFilter.DmMini -> {
                ImageValue.Res(if (darkMode) {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_detmirmini_store_invert
                } else {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_detmirmini_store
                }, null)
            }

            is StoreFilter.Zoo -> {
                ImageValue.Res(if (darkMode) {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store_invert
                } else {
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store
                }, null)
            }

            is StoreFilter.Carriage -> {
                ImageValue.Res(if (darkMode) {
                    ru.melvilor.dmbonus.zoo.R.drawable.ic_store_carriage_white
                } else {
                    ru.melvilor.dmbonus.zoo.R.drawable.ic_store_carriage
                }, null)
            }

            is StoreFilter.AllToday, is StoreFilter.All, is StoreFilter.Postomats, is StoreFilter.Fitting, is StoreFilter.PartialCheckout, is StoreFilter.ReturnAvailable, is StoreFilter.CardPayAvailable -> null
        }?.takeIf {
            /* у выбранного фильтра иконка показывается, только если он включён */
            !(selected && !enabled)
        }
    }

    /**
     * Gives a string resource title per filter type, except Favorites, which has no resource
     * title.
     */
    fun getFilterTitle(
        filter: StoreFilter,
        showCountOnFavoritesFilter: Boolean
    ): TextValueState {
        val textId: Int? = when(filter) {
            is StoreFilter.All -> ru.melvilor.dmbonus.zoo.R.string.basket_short_delivery_future_all_goods
            is StoreFilter.AllToday -> ru.melvilor.dmbonus.ui.R.string.ui_basket_short_delivery_today_all_goods
            is StoreFilter.Fitting -> ru.melvilor.dmbonus.zoo.R.string.pos_attr_fitting
            is StoreFilter.PartialCheckout -> ru.melvilor.dmbonus.zoo.R.string.pos_attr_partial_checkout
            is StoreFilter.ReturnAvailable -> ru.melvilor.dmbonus.zoo.R.string.pos_attr_return
            is StoreFilter.CardPayAvailable -> ru.melvilor.dmbonus.zoo.R.string.pos_attr_card_pay
            is StoreFilter.Favorites -> null
            is StoreFilter.Shops -> ru.melvilor.dmbonus.zoo.R.string.shops
            is StoreFilter.Poss -> ru.melvilor.dmbonus.zoo.R.string.poss
            is StoreFilter.Postomats -> ru.melvilor.dmbonus.zoo.R.string.postomats
            is StoreFilter.Dm -> ru.melvilor.dmbonus.zoo.R.string.store_dm
            is StoreFilter.DmMini -> ru.melvilor.dmbonus.zoo.R.string.store_mini_dm
            is StoreFilter.Zoo -> ru.melvilor.dmbonus.zoo.R.string.store_zoo
            is StoreFilter.Carriage -> ru.melvilor.dmbonus.zoo.R.string.store_carrage
        }
        // Favorites shows its count as text only when showCountOnFavoritesFilter is set, so a
        // count of 4 becomes 4; otherwise Favorites falls through to a null textId and no text.
        val text: String? = when {
            showCountOnFavoritesFilter && filter is StoreFilter.Favorites -> filter.count.toString()
            else -> textId?.let { resManager.getString(it) }
        }
        // A null text becomes an empty string, so the result always has a value.
        return TextValueState(value = text.orEmpty())
    }
}
