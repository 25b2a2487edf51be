/*
 * Describes an app bar's contents as immutable data that a View renders through bindState. Each
 * State subclass fills a fixed subset of the base class's button slots: a left icon or narrow
 * button, up to three right icons, and a right narrow button. The unused slots stay null. An
 * AppBarConfig shared by every variant carries fill, title and backgrounds, and its default title
 * style is derived from fill by getTitleStyle.
 */
package ru.melvilor.dmbonus.uikit.appbar

import android.graphics.Color
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

@Deprecated(message = "Не соответствует дизайну, необходимо использовать новый компонент", replaceWith = ReplaceWith("AppbarV2Item"))
class AppBarItem {

    /**
     * Receives a whole State per call, so a renderer can read every slot from the base class and
     * treat null as an absent button.
     */
    interface View {
        fun bindState(state: State)
    }

    @Deprecated(message = "Не соответствует дизайну, необходимо использовать новый компонент", replaceWith = ReplaceWith("AppbarV2Item.State"))
    sealed class State(
            val config: AppBarConfig,
            val leftButton: ButtonIconConfig? = null,
            val leftButtonNarrow: ButtonNarrowConfig? = null,
            val rightButtonNarrow: ButtonNarrowConfig? = null,
            val rightButton: ButtonIconConfig? = null,
            val rightButton2: ButtonIconConfig? = null,
            val rightButton3: ButtonIconConfig? = null,
    ) {

        /**
         * Maps named buttons onto positional slots: favorite goes to rightButton, share to
         * rightButton2 and search to rightButton3, while the narrow-button slots stay null.
         */
        class Product(
            config: AppBarConfig = AppBarConfig(),
            leftButton: ButtonIconConfig,
            favoriteButton: ButtonIconConfig? = null,
            shareButton: ButtonIconConfig? = null,
            searchButton: ButtonIconConfig? = null,
            val condition: Condition,
        ) : State(
            config = config,
            leftButton = leftButton,
            rightButton = favoriteButton,
            rightButton2 = shareButton,
            rightButton3 = searchButton
        ) {
            /**
             * Chooses what occupies the bar's centre, either a loaded image or a search entry
             * whose click handler may be null.
             */
            sealed interface Condition {
                data class Title(val imageValue: ImageLoadingItem.State) : Condition
                data class Search(val onClickSearch: (() -> Unit)? = null) : Condition
            }
        }

        /**
         * Passes its icon buttons straight through, one to one, and leaves both narrow slots
         * empty.
         */
        class Icons(
                config: AppBarConfig = AppBarConfig(),
                leftButton: ButtonIconConfig,
                rightButton: ButtonIconConfig? = null,
                rightButton2: ButtonIconConfig? = null,
                rightButton3: ButtonIconConfig? = null
        ) : State(
                config = config,
                leftButton = leftButton,
                rightButton = rightButton,
                rightButton2 = rightButton2,
                rightButton3 = rightButton3
        )

        /**
         * Uses only leftButton and rightButton, so rightButton2 and rightButton3 are always null,
         * and it adds an optional text field state.
         */
        class Search(
                config: AppBarConfig = AppBarConfig(),
                leftButton: ButtonIconConfig,
                rightButton: ButtonIconConfig? = null,
                val searchTextFieldState: TextFieldItem.State? = null
        ) : State(
                config = config,
                leftButton = leftButton,
                rightButton = rightButton
        )

        /**
         * Fills only the narrow-button slots; a left narrow button is required and every icon slot
         * is null.
         */
        class Button(
                config: AppBarConfig = AppBarConfig(),
                leftButtonNarrow: ButtonNarrowConfig,
                rightButtonNarrow: ButtonNarrowConfig? = null,
        ) : State(
                config = config,
                leftButtonNarrow = leftButtonNarrow,
                rightButtonNarrow = rightButtonNarrow
        )

        /**
         * Routes its single required button into rightButtonNarrow, leaving every left slot null.
         */
        class Modal(
                config: AppBarConfig = AppBarConfig(),
                rightButton: ButtonNarrowConfig,
        ) : State(
                config = config,
                rightButtonNarrow = rightButton,
        )
    }

    /**
     * titleStyle's default is evaluated from the fill passed in the same call, so
     * AppBarConfig(fill = Fill.DARK) gets Bold f100 with inversed text color. Because copy reuses
     * current values, copy(fill = Fill.DARK) on a LIGHT config keeps the primary-colored title.
     */
    data class AppBarConfig(
            val fill: Fill = Fill.LIGHT,
            val title: String? = null,
            val normalBackground: ColorValue = ColorValue.Color(Color.TRANSPARENT),
            val scrollBackground: ColorValue = ColorValue.Color(Color.TRANSPARENT),
            val titleStyle: TextStyleValue = getTitleStyle(fill)
    )

    /**
     * leadingIcon is a required drawable resource id; onClick may be null.
     */
    data class ButtonIconConfig(
            @DrawableRes val leadingIcon: Int,
            val fill: ButtonIconItem.Fill = ButtonIconItem.Fill.NONE,
            val onClick: (() -> Unit)? = null,
            val isSimpleColorIcon: Boolean = true
    )

    /**
     * buttonText is required while the icon is optional, and isEnabled defaults to true.
     */
    data class ButtonNarrowConfig(
            @DrawableRes val leadingIcon: Int? = null,
            val fill: ButtonNarrowItem.Fill = ButtonNarrowItem.Fill.PRIMARY,
            val buttonText: String,
            val onClick: (() -> Unit)? = null,
            val isSimpleColorIcon: Boolean = true,
            val isEnabled: Boolean = true
    )

    enum class Fill {
        LIGHT,
        DARK
    }

    companion object {
        /**
         * Both branches share the Bold f100 style and differ only in text color: primary on LIGHT
         * and inversed on DARK.
         */
        fun getTitleStyle(fill: Fill): TextStyleValue = when (fill) {
            Fill.LIGHT -> TextStyleToken.Bold.f100 + ColorToken.Text.primary
            Fill.DARK -> TextStyleToken.Bold.f100 + ColorToken.Text.inversed
        }
    }
}
