/*
 * Describes a deprecated toolbar as one immutable state value and supplies ready-made states for
 * common screens. ToolbarState collects title text, icon resource IDs, colours, sizes and click
 * callbacks. Each companion factory fills only the fields its screen needs and leaves the rest at
 * the constructor defaults. A caller builds a state, or copies one with the data-class copy, and
 * hands it to an implementation of View through bindState. That method is the only hand-off point
 * declared here. Right-hand actions sit in three numbered slots, each pairing an icon resource
 * with a callback that receives the clicked android View.
 */
package ru.melvilor.dmbonus.ui.dmtoolbar

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.content.Context
import android.text.Spannable
import androidx.annotation.ColorRes
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as ImR

/**
 * The Kotlin Deprecated annotation makes every use produce a compiler warning, and ReplaceWith
 * lets the IDE offer AppbarV2Item as the substitute; new screens should not add usages.
 */
@Deprecated("Не соответствует дизайну, необходимо использовать новый компонент", ReplaceWith("AppbarV2Item"))
class DmToolbar {

    /**
     * The contract between the factories below and whatever draws the toolbar. Implementations
     * receive the whole state on each call, not a diff, so every field must be applied again on
     * every bind.
     */
    interface View {
        fun bindState(toolbarState: ToolbarState)
    }

    /**
     * All fields have defaults, so a bare ToolbarState() is one-line-left, not transparent,
     * visible, with no icons or callbacks. Icon fields hold drawable resource IDs, and
     * backgroundColor holds a colour resource ID, not an ARGB value. Because it is a data class
     * holding lambdas, equality between two states depends on those lambdas' identity. Two states
     * built by separate factory calls with fresh lambdas therefore compare unequal.
     */
    data class ToolbarState(
            val title: String? = null,
            val titleSpannable: Spannable? = null,
            val forceTitleVisible: Boolean? = null,
            val search: Boolean = false,
            val hasSearchQuery: Boolean = false,
            val searchFill: TextFieldItemFill = TextFieldItemFill.AdditionalOutlined,
            val searchSize: TextFieldItemSize = TextFieldItemSize.ExactSize.Medium,
            val subTitle: String? = null,
            val subTitleChar: CharSequence? = null,
            val imageUrl: String? = null,
            val isTransparent: Boolean = false,
            val imageResource: Int? = null,
            val backgroundColor: Int = R.color.base_light4,
            val leftIcon: Int? = null,
            val rightIcon: Int? = null,
            val rightIcon2: Int? = null,
            val rightIcon3: Int? = null,
            val leftClicked: (() -> Unit)? = null,
            val badgeClicked: (() -> Unit)? = null,
            val searchClicked: ((String) -> Unit)? = null,
            val textButtonClick: (() -> Unit)? = null,
            val textButtonTitle: String? = null,
            val textButtonStyle: Int? = null,
            val rightClicked: ((android.view.View)->Unit)? = null,
            val rightClicked2: ((android.view.View)->Unit)? = null,
            val rightClicked3: ((android.view.View)->Unit)? = null,
            val rightTextTitle: String? = null,
            val rightTextClicked: (() -> Unit)? = null,
            val rightTextEnabled: Boolean = true,
            val rightTextColorRes: Int = ru.melvilor.dmbonus.ui.R.color.dm_toolbar_action_selector,
            val rightTextStyle: Int? = null,
            val badge: ButtonIconItem.State? = null,
            val type: Type = Type.ONE_LINE_LEFT,
            val viewsSize: Int? = null,
            val titleTextSize: Float? = null,
            val leftIconTint: ColorValue? = null,
            val rightIconTint: ColorValue? = null,
            val isVisible: Boolean = true,
            val rightButtonIcon: ButtonIconItem.State? = null,
            val isSearchLabelTextGrey: Boolean = false,
            val needBackButton: Boolean = false,
            val iconsColor: ColorValue? = null,
    )

    /**
     * The factories choose NO_LINES only where they set no title, the TWO_LINES variants where a
     * subtitle or an empty goods placeholder is expected, and CART_CENTER only from asBasket.
     */
    enum class Type {
        NO_LINES,
        ONE_LINE_LEFT,
        ONE_LINE_LEFT_BIG,
        TWO_LINES_LEFT,
        ONE_LINE_CENTER,
        TWO_LINES_CENTER,
        CART_CENTER
    }

    /**
     * Factories differ only in which fields they fill. Callbacks typed () -> Unit are wrapped as {
     * shareClicked() } wherever a slot expects a (View) -> Unit, and the clicked View is
     * discarded.
     */
    companion object {

        /**
         * A single close cross in the first right slot, with no title and no back arrow.
         */
        fun asRightClose(onClickClose: (android.view.View) -> Unit) = ToolbarState(
                type = Type.NO_LINES,
                rightIcon = ImR.drawable.ic_24_cross,
                rightClicked = onClickClose
        )

        /**
         * The callback is named searchClicked but is wired to the first right slot next to the
         * search icon. It receives the tapped View, not a query string.
         */
        fun asPromoFeed(searchClicked: (android.view.View) -> Unit) = ToolbarState(
                type = Type.NO_LINES,
                rightIcon = ImR.drawable.ic_24_search,
                rightClicked = searchClicked
        )

        fun asJustTitle(title: String) = ToolbarState(
                type = Type.ONE_LINE_LEFT,
                title = title
        )

        /**
         * Back arrow only, with no title line and the default opaque background.
         */
        fun asJustBack(backClicked: () -> Unit) = ToolbarState(
                type = Type.NO_LINES,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                leftClicked = backClicked
        )

        /**
         * Same as asJustBack but with isTransparent set, so the background colour resource is the
         * default base_light4 while transparency is flagged separately.
         */
        fun asJustBackTransparent(backClicked: () -> Unit) = ToolbarState(
                type = Type.NO_LINES,
                isTransparent = true,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                leftClicked = backClicked
        )

        fun asBackAndTitle(backClicked: () -> Unit, title: String) = ToolbarState(
                leftClicked = backClicked,
                type = Type.ONE_LINE_LEFT,
                title = title,
                leftIcon = ImR.drawable.ic_24_arrow_long_left
        )

        /**
         * Identical to asBackAndTitle except that the type centres the single title line.
         */
        fun asBackAndTitleCenter(backClicked: () -> Unit, title: String) = ToolbarState(
                leftClicked = backClicked,
                type = Type.ONE_LINE_CENTER,
                title = title,
                leftIcon = ImR.drawable.ic_24_arrow_long_left
        )

        /**
         * Sets back arrow and transparency only; no badge or right icon is filled here.
         */
        fun asBackAndBasketTransparent(backClicked: () -> Unit) = ToolbarState(
                leftClicked = backClicked,
                type = Type.NO_LINES,
                isTransparent = true,
                leftIcon = ImR.drawable.ic_24_arrow_long_left
        )

        /**
         * Builds the cart layout. badgeClicked is always set to basketClicked, but the badge
         * itself exists only when withBasket is true. For example, withBasket = false gives badge
         * = null while the callback is still stored. backgroundColor defaults to the same colour
         * as the constructor default.
         */
        fun asBasket(
            withBasket: Boolean,
            title: String?,
            @ColorRes backgroundColor: Int = R.color.base_light4,
            backClicked: () -> Unit,
            basketClicked: () -> Unit
        ) = ToolbarState(
                type = Type.CART_CENTER,
                title = title,
                backgroundColor = backgroundColor,
                leftClicked = backClicked,
                badgeClicked = basketClicked,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                badge = if (withBasket){
                    // The id "badge" and the square, unfilled, small-icon shape describe a fixed
                    // cart button. Its margins come from a shared preset rectangle.
                    ButtonIconItem.State(
                        id = "badge",
                        shape = ButtonIconItem.Shape.SQUARE,
                        fill = ButtonIconItem.Fill.NONE,
                        iconSize = ButtonIconItem.IconSize.SMALL,
                        icon = ImageValue.Res(ImR.drawable.ic_24_cart),
                        margins = DpRectPresets.presetRect089
                    )
                } else null
        )

        /**
         * Title is left null and forceTitleVisible is false, so a title supplied later by copy()
         * is still not forced visible. The search field uses the small exact size, and search
         * defaults to off unless the caller passes true.
         */
        fun asCategoryTopWithAccordion(backClicked: () -> Unit, searchClicked: (String) -> Unit, shareClicked: () -> Unit, search: Boolean = false) = ToolbarState(
            type = Type.ONE_LINE_CENTER,
            leftClicked = backClicked,
            searchClicked = searchClicked,
            leftIcon = ImR.drawable.ic_24_arrow_long_left,
            rightIcon = ImR.drawable.ic_24_share_android,
            rightClicked = { shareClicked() },
            backgroundColor = R.color.White,
            search = search,
            searchFill = TextFieldItemFill.AdditionalOutlined,
            searchSize = TextFieldItemSize.ExactSize.Small,
            forceTitleVisible = false
        )

        /**
         * Derives both right icons from the optional category state, and the callbacks are set
         * even when their icon is null.
         */
        fun asCategoryTop(categoryState: CategoryTop.State?, searchClicked: (android.view.View) -> Unit, backClicked: () -> Unit, shareClicked: () -> Unit, isExpress: Boolean = false): ToolbarState {
            // A null state counts as search-on, so the search icon is hidden both when state is
            // null and when state.search is true. It is shown only for a non-null state with
            // search == false.
            val searchHide = categoryState?.search ?: true
            // Elvis binds tighter than ||, so this reads (title empty, or null) || isExpress. For
            // example, title "Milk" with isExpress false shows share; title "" or isExpress true
            // hides it.
            val shareHide = categoryState?.title?.isEmpty() ?: true || isExpress
            return ToolbarState(
                type = Type.ONE_LINE_CENTER,
                title = categoryState?.title,
                subTitle = categoryState?.countSubtitle,
                backgroundColor = R.color.colorTransparent,
                leftClicked = backClicked,
                rightClicked = searchClicked,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                rightIcon = if (searchHide) null else ImR.drawable.ic_24_search,
                rightIcon2 = if (shareHide) null else ImR.drawable.ic_24_share_android,
                rightClicked2 = { shareClicked() }
            )
        }

        /**
         * Switches between a search-bar mode and an icons mode according to the state's search and
         * favorite flags.
         */
        fun asGoodsTop(categoryState: CategoryTop.State?,
                       searchClicked: (android.view.View) -> Unit,
                       backClicked: () -> Unit,
                       shareClicked: () -> Unit,
                       searchBarClicked: (String) -> Unit): ToolbarState {
            // True when the state is null or favorite is false; despite the name, it controls the
            // share icon in slot 2.
            val showFavorite = categoryState?.favorite?.not() ?: true
            // When true, the search icon is removed. Worked cases: null state gives true;
            // search=false and favorite=false gives false, so the search icon shows alongside
            // share; favorite=true gives true and hides share as well.
            val showSearchAndFavorite = categoryState == null || categoryState.search || categoryState.favorite
            // With search == true the inline search field is on, hasSearchQuery is on and
            // forceTitleVisible is false. Otherwise forceTitleVisible stays null, leaving title
            // visibility to the view's own default.
            return ToolbarState(
                type = Type.ONE_LINE_CENTER,
                title = categoryState?.title,
                backgroundColor = R.color.colorTransparent,
                leftClicked = backClicked,
                rightClicked2 = { shareClicked() },
                rightClicked = searchClicked,
                searchClicked = searchBarClicked,
                searchSize = TextFieldItemSize.ExactSize.Small,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                rightIcon = if (showSearchAndFavorite) null else ImR.drawable.ic_24_search,
                search = categoryState?.search == true,
                rightIcon2 = if (showFavorite) ImR.drawable.ic_24_share_android else null,
                hasSearchQuery = categoryState?.search == true,
                forceTitleVisible = if (categoryState?.search == true) false else null
            )
        }

        /**
         * A null category yields an empty title and an empty subtitle rather than null, and search
         * is always offered in the first right slot.
         */
        fun asCategory(category: Category?, searchClicked: (android.view.View) -> Unit, backClicked: () -> Unit, context: Context): ToolbarState =
                ToolbarState(
                        type = Type.TWO_LINES_CENTER,
                        title = category?.title ?: "",
                        subTitle = category?.productsCount?.let {
                            // The count picks the plural form after conversion to Int, while the
                            // shown number is the original value passed through
                            // FormatUtils.integerFormat.
                            context.resources.getQuantityString(R.plurals.goods_nominative, it.toInt(), FormatUtils.integerFormat.format(it))
                        } ?: "",
                        leftClicked = backClicked,
                        rightClicked = searchClicked,
                        leftIcon = ImR.drawable.ic_24_arrow_long_left,
                        rightIcon = ImR.drawable.ic_24_search
                )

        /**
         * A null goods returns a placeholder with only the back arrow. Otherwise each optional
         * icon is chosen by its flag. The share callback in slot 1 is passed through even when
         * withShare is false, while slots 2 and 3 drop their callbacks together with the icon. For
         * example, allowFavorite=true and isFavorite=false gives the hollow heart plus
         * rightClicked2.
         */
        fun asGoods(
                goods: Goods? = null,
                isFavorite: Boolean,
                allowFavorite: Boolean,
                withSearch: Boolean,
                withShare: Boolean,
                leftClicked: (() -> Unit)? = null,
                rightClicked: ((android.view.View)->Unit)? = null,
                rightClicked2: ((android.view.View)->Unit)? = null,
                rightClicked3: ((android.view.View)->Unit)? = null
        ) =
                if(goods == null)
                    /**
                     * The placeholder keeps the two-line left layout and no title, so the toolbar
                     * keeps that layout until goods arrive.
                     */
                    ToolbarState(
                        type = Type.TWO_LINES_LEFT,
                        leftClicked = leftClicked,
                        leftIcon = ImR.drawable.ic_24_arrow_long_left
                    )
                else
                    ToolbarState(
                        type = Type.ONE_LINE_CENTER,
                        title = goods.title,
                        leftIcon = ImR.drawable.ic_24_arrow_long_left,
                        rightIcon = if (withShare) ImR.drawable.ic_24_share_android else null,
                        rightIcon2 = if (!allowFavorite) null else if (isFavorite)
                            ImR.drawable.ic_24_heart_filled_favorite
                        else
                            ImR.drawable.ic_24_heart_hollow,
                        rightIcon3 = if (withSearch) ImR.drawable.ic_24_search else null,
                        backgroundColor = R.color.base_light4,
                        leftClicked = leftClicked,
                        rightClicked = rightClicked,
                        rightClicked2 = if (allowFavorite) rightClicked2 else null,
                        rightClicked3 = if (withSearch) rightClicked3 else null
                )

        /**
         * Unlike asGoods, all three right icons are always present, with favorite in slot 1, share
         * in slot 2 and search in slot 3. The goods image thumbnail becomes imageUrl.
         */
        fun asGoodsNew(
            goods: Goods? = null,
            isFavorite: Boolean,
            leftClicked: (() -> Unit)? = null,
            rightClicked: ((android.view.View)->Unit)? = null,
            rightClicked2: ((android.view.View)->Unit)? = null,
            rightClicked3: ((android.view.View)->Unit)? = null
        ) =
            if(goods == null)
                /**
                 * Same empty-goods placeholder as in asGoods.
                 */
                ToolbarState(
                    type = Type.TWO_LINES_LEFT,
                    leftClicked = leftClicked,
                    leftIcon = ImR.drawable.ic_24_arrow_long_left
                )
            else
                ToolbarState(
                    type = Type.ONE_LINE_CENTER,
                    title = goods.title,
                    imageUrl = if (!goods.pictures.isNullOrEmpty()) goods.pictures?.getOrNull(0)?.thumbnail else null,
                    leftIcon = ImR.drawable.ic_24_arrow_long_left,
                    rightIcon = if (isFavorite) ImR.drawable.ic_24_heart_filled_favorite else ImR.drawable.ic_24_heart_hollow,
                    rightIcon2 = ImR.drawable.ic_24_share_android,
                    rightIcon3 = ImR.drawable.ic_24_search,
                    backgroundColor = R.color.base_light4,
                    leftClicked = leftClicked,
                    rightClicked = rightClicked,
                    rightClicked2 = rightClicked2,
                    rightClicked3 = rightClicked3,
                    viewsSize = DimensionUtils.dpToPx(40),
                    titleTextSize = 16f
                )

        /**
         * Slot 1 stays empty, share goes in slot 2 and the favorite heart in slot 3, each with its
         * own View-taking callback.
         */
        fun asStoreInfo(isFavorite: Boolean,
                        backClicked: () -> Unit,
                        favoriteClicked: (android.view.View) -> Unit,
                        shareClicked: (android.view.View) -> Unit) = ToolbarState(
                type = Type.NO_LINES,
                leftClicked = backClicked,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                rightClicked3 = favoriteClicked,
                rightIcon3 = if (isFavorite) ImR.drawable.ic_24_heart_filled_favorite else ImR.drawable.ic_24_heart_hollow,
                rightClicked2 = shareClicked,
                rightIcon2 = ImR.drawable.ic_24_share_android
        )

        /**
         * The favorite slot is omitted; only share remains, still in slot 2, so slot 1 and slot 3
         * stay empty.
         */
        fun asStoreInfoNew(
            backClicked: () -> Unit,
            shareClicked: (android.view.View) -> Unit
        ) = ToolbarState(
            type = Type.NO_LINES,
            leftClicked = backClicked,
            leftIcon = ImR.drawable.ic_24_arrow_long_left,
            rightClicked2 = shareClicked,
            rightIcon2 = ImR.drawable.ic_24_share_android
        )

        /**
         * The share lambda is adapted to the View-taking slot 1 signature and ignores the View.
         */
        fun asBackAndTitleAndShare(
            title: String?,
            backClicked: () -> Unit,
            shareClicked: () -> Unit
        ) = ToolbarState(
            type = Type.ONE_LINE_CENTER,
            title = title,
            leftIcon = ImR.drawable.ic_24_arrow_long_left,
            leftClicked = backClicked,
            rightIcon = ImR.drawable.ic_24_share_android,
            rightClicked = { shareClicked() },
        )

        /**
         * Replaces right icons with a text action whose enabled flag the caller controls. The text
         * colour stays at the default selector resource, and the layout type can be overridden,
         * defaulting to ONE_LINE_LEFT.
         */
        fun asBackAndTitleAndRight(
                backClicked: () -> Unit,
                title: String,
                rightTextTitle: String,
                rightTextClicked: () -> Unit,
                rightTextEnabled: Boolean,
                type: Type = Type.ONE_LINE_LEFT) = ToolbarState(
                type = type,
                title = title,
                leftIcon = ImR.drawable.ic_24_arrow_long_left,
                leftClicked = backClicked,
                rightTextEnabled = rightTextEnabled,
                rightTextTitle = rightTextTitle,
                rightTextClicked = rightTextClicked
        )
    }

}
