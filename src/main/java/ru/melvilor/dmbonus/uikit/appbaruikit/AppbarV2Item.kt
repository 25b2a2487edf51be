/*
 * Describes an app bar component as plain data. A State record holds an id for the recycler list,
 * one Type variant that picks the layout and its click callbacks, a Fill that picks the light or
 * dark background colors, and flags for shadow, scrolling and title. A View implementation
 * receives the whole State through bindState. Nothing here draws anything.
 */
package ru.melvilor.dmbonus.uikit.appbaruikit

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill

@UikitComponentVersion(version = "1.2")
class AppbarV2Item {

    /**
     * Type is a plain interface, not sealed, so a when over it cannot be exhaustive and needs an
     * else branch.
     */
    interface Type {
        data class Search(
            val searchData: SearchData,
            val onBackClick: () -> Unit,
            val buttonIcon: ButtonIconItem.State? = null,
            val isNeedToHideButtonIcon: Boolean = false,
            val onButtonIconClick: (() -> Unit)? = null
        ) : Type

        /**
         * searchData defaults to a SearchData whose fields are all null or false.
         */
        data class Product2(
            val searchData: SearchData = SearchData(),
            val onBackClick: () -> Unit,
            val isHasSearchField: Boolean,
            val onSearchButtonClick: (() -> Unit)? = null,
            val onShareClick: () -> Unit,
            val isFavorite: Boolean,
            val onFavoriteClick: () -> Unit,
        ) : Type

        data class TextButton(
            val textButtonCaption: TextValueState,
            val isTextButtonEnabled: Boolean = true,
            val onBackClick: () -> Unit,
            val onTextButtonClick: () -> Unit
        ) : Type

        data class TwoButtons(
            val startTextButtonCaption: TextValueState,
            val isStartTextButtonEnabled: Boolean = true,
            val endTextButtonCaption: TextValueState,
            val isEndTextButtonEnabled: Boolean = true,
            val onStartTextButtonClick: () -> Unit,
            val onEndTextButtonClick: () -> Unit
        ) : Type

        data class Icons(
            val iconButtons: List<ButtonIconItem.State> = emptyList(),
            val onBackClick: () -> Unit
        ) : Type

        data class Modal(
            val onCloseClick: () -> Unit,
        ) : Type

        companion object {
            /**
             * Builds an Icons variant with an empty icon list, so the bar carries only the back
             * callback.
             */
            fun onlyBackButton(
                onBackClick: () -> Unit,
            ) = Icons(
                iconButtons = emptyList(),
                onBackClick = onBackClick
            )
        }
    }

    /**
     * Colors are exposed through open properties that each subclass overrides with its own
     * defaults.
     */
    sealed class Fill(
        open val background: ColorValue,
        open val backgroundWhenScrolling: ColorValue,
    ) {
        /**
         * True only for Light, so Dark yields false.
         */
        internal val isLightFill get() = this is Light

        /**
         * backgroundWhenScrolling defaults to background, so Light() uses Surface.primary for both
         * unless one is passed explicitly.
         */
        data class Light(
            override val background: ColorValue = ColorToken.Surface.primary,
            override val backgroundWhenScrolling: ColorValue = background
        ) : Fill(background, backgroundWhenScrolling)

        data class Dark(
            override val background: ColorValue = ColorToken.Surface.brand,
            override val backgroundWhenScrolling: ColorValue = background
        ) : Fill(background, backgroundWhenScrolling)
    }

    /**
     * The defaults give a light, shadowed, unscrolled bar with no title.
     */
    data class State(
        val id: String,
        val type: Type,
        val fill: Fill = Fill.Light(),
        val isShadowed: Boolean = true,
        val isShadowAfterFullCollapse: Boolean = false,
        val isScrolled: Boolean = false,
        val title: TextValueState? = null
    ) : RecyclerItem {
        /**
         * Returns id as the item's identity for the recycler adapter.
         */
        override fun provideId(): String = id

        /**
         * Returns null, so no view class is supplied from this state.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * The callbacks are nullable. onSearchClick receives the hint text, and onSearchValueChange
     * receives the focus flag plus the old and new text.
     */
    data class SearchData(
        val searchHint: TextValueState? = null,
        val searchValue: TextValueState? = null,
        val isTextGrey: Boolean = false,
        val searchFieldCustomFill: TextFieldItemFill? = null,
        val onSearchClick: ((searchHint: String) -> Unit)? = null,
        val onSearchValueChange: ((isFocused: Boolean, oldValue: String, newValue: String) -> Unit)? = null
    )

    interface View {
        /**
         * Each call passes the complete State rather than single changed fields.
         */
        fun bindState(state: State)
    }
}
