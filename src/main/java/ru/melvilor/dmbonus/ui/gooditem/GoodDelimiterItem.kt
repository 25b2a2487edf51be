/*
 * Describes one delimiter row of a goods list as an immutable State that a View renders through
 * bindState. State carries an id, titles with style resource ids, the no-goods filter card's
 * values, click callbacks, a loader flag and a background. Its padding is a DpRect, usually one of
 * the shared presets in the companion. A secondary constructor maps the goods list's own parameter
 * names onto these fields.
 */
package ru.melvilor.dmbonus.ui.gooditem

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.zoo.R

class GoodDelimiterItem {

    companion object {
        /**
         * Presets are DpRect(left, top, right, bottom). The 64.dp-top variants leave a taller gap
         * above the row, and COURIER_COURIER alone uses an 8.dp left. Because they are var,
         * reassigning one changes the padding of every State built from it afterwards.
         */
        var STORE_INSTORE_PADDINGS = DpRect(24.dp, 24.dp, 24.dp, 24.dp)
        var STORE_PICKUP_PADDINGS = DpRect(24.dp, 64.dp, 24.dp, 24.dp)
        var STORE_PICKUP_WITH_EMPTY_STORE_PADDINGS = DpRect(24.dp, 8.dp, 24.dp, 24.dp)
        var STORE_UNAVAILABLE_PADDINGS = DpRect(24.dp, 64.dp, 24.dp, 24.dp)
        var COURIER_EXPRESS_PADDINGS = DpRect(24.dp, 24.dp, 24.dp, 24.dp)
        var COURIER_COURIER_PADDINGS = DpRect(8.dp, 64.dp, 24.dp, 24.dp)
        var COURIER_COURIER_EMPTY_EXPRESS_PADDINGS = DpRect(24.dp, 24.dp, 24.dp, 24.dp)
        var COURIER_UNAVAILABLE_PADDINGS = DpRect(24.dp, 64.dp, 24.dp, 24.dp)
        var POS_AVAILABLE_PADDINGS = DpRect(24.dp, 24.dp, 24.dp, 24.dp)
        var POS_UNAVAILABLE_PADDINGS = DpRect(24.dp, 64.dp, 24.dp, 24.dp)
    }

    /**
     * The renderer gets the whole State in one call rather than field by field.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * In the secondary constructor, noGoods and hasCleanAllFiltersButton both come from showFilter
     * && isFirst. So showFilter = true with isFirst = false sets both to false. Built directly,
     * hasCleanAllFiltersButton instead defaults to true even when noGoods is false.
     */
    data class State(
        val id: String,
        val noGoods: Boolean,
        val blockHeader: BlockHeaderProvider.BlockHeader?,
        val dmPadding: DpRect? = null,
        val background: Int? = R.color.surface_secondary,

        val title1: String? = null,
        val title1Style: Int = R.style.Bold_150B_BaseDark,

        val title2: String? = null,

        val filterTitleStyle: Int = R.style.Bold_135B_BaseDark,

        val filterTitle: Int? = null,
        val filterSubtitle: Int? = null,
        val filterIcon: Int? = null,
        val hasCleanAllFiltersButton: Boolean = true,
        val onFilterClearClick: (() -> Unit)? = null,
        val isLast: Boolean = false,
        val onClick: () -> Unit = {},
        val showLoader: Boolean = false,
    ) : RecyclerItem {
        /**
         * The goods list's form (GoodsListAddGoodsMapper): titles over the block; with showFilter
         * on a delimiter that opens the list (isFirst), the no-goods card with link as its title,
         * linkTextStyle2 as its subtitle and leftIcon, whose clear button runs onClearClick; a tap
         * on the delimiter runs onClick, showLoader shows its progress, isLast marks the list's last block.
         */
        constructor(
            id: String,
            isFirst: Boolean,
            isLast: Boolean,
            blockHeader: BlockHeaderProvider.BlockHeader?,
            paddings: DpRect,
            titleText: String? = null,
            titleTextStyle: Int = R.style.Bold_150B_BaseDark,
            subtitleText: String? = null,
            onClick: () -> Unit = {},
            linkTextStyle: Int = R.style.Bold_135B_BaseDark,
            link: Int? = null,
            linkTextStyle2: Int? = null,
            leftIcon: Int? = null,
            showLoader: Boolean = false,
            showFilter: Boolean = false,
            onClearClick: (() -> Unit)? = null,
        ) : this(
            id = id, noGoods = showFilter && isFirst, blockHeader = blockHeader, dmPadding = paddings,
            title1 = titleText, title1Style = titleTextStyle, title2 = subtitleText,
            filterTitleStyle = linkTextStyle, filterTitle = link, filterSubtitle = linkTextStyle2,
            filterIcon = leftIcon, hasCleanAllFiltersButton = showFilter && isFirst, onFilterClearClick = onClearClick,
            isLast = isLast, onClick = onClick, showLoader = showLoader,
        )

        override fun withView(): Class<out Any>? = null

        // Identity comes only from id; titles, paddings and callbacks play no part in it.
        override fun provideId(): String = id

        // Adds no comparison of State's own fields, so the result is whatever the RecyclerItem
        // default returns.
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }
}
