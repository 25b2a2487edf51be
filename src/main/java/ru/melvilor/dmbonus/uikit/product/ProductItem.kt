/*
 * Describes one product row for a recycler list as immutable data, plus a View contract that
 * receives it through bindState. State carries the row's id, name, image, price, right-button
 * state, layout spacing and click callbacks. The right button's look comes from RightBtnState:
 * Normal and Disabled carry an icon-and-colour style, and Loading carries a progress style. Each
 * style offers companion presets for before and after adding to the basket.
 */
package ru.melvilor.dmbonus.uikit.product

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class ProductItem {

    /**
     * Because this is a data class, equals and copy cover every field, including both lambda
     * callbacks. Two states are equal only when they also hold equal callback objects.
     */
    data class State(
        val id: String,
        val name: CharSequence,
        val maxLinesName: Int? = null,
        val isEllipsizeName: Boolean? = null,
        val imageUrl: String? = null,
        val size: Int? = null,
        val note: String? = null,
        val quantityOfBadges: Int? = null,
        val priceState: PriceState? = null,
        val rightBtnState: RightBtnState? = null,
        val isDivider: Boolean = false,
        val dividerMargins: DpRect? = null,
        val margins: DpRect? = null,
        val paddings: DpRect? = null,
        val onClickRightBtn: ((State) -> Unit)? = null,
        val onViewClick: ((State) -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * Item identity comes from id alone, so states with different content but the same id
         * share one identity.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    /**
     * The base price is always present, while newPrice is optional.
     */
    data class PriceState(
        val price: String,
        val newPrice: String? = null,
    )

    sealed class RightBtnState {

        data class Normal(
            val style: StyleBtnRight
        ) : RightBtnState()

        data class Loading(
            val style: StyleProgress
        ) : RightBtnState()

        /**
         * The style defaults to the shared DISABLED preset, so Disabled() needs no argument.
         */
        data class Disabled(
            val style: StyleBtnRight = StyleBtnRight.DISABLED
        ) : RightBtnState()

        /**
         * The three presets all use the same cart icon and differ only in their colours.
         */
        data class StyleBtnRight(
            val iconTint: ColorValue,
            val backgroundTint: ColorValue,
            @DrawableRes val iconRes: Int,
            val buttonRippleColor: ColorValue,
        ) {
            companion object {
                val BEFORE_ADD_IN_A_BASKET = StyleBtnRight(
                    iconTint = ColorToken.Icon.primary,
                    backgroundTint = ColorToken.Primary.light4,
                    iconRes = R.drawable.ic_24_cart,
                    buttonRippleColor = ColorToken.Primary.light3,
                )
                val AFTER_ADD_IN_A_BASKET = StyleBtnRight(
                    iconTint = ColorToken.Icon.inversed,
                    backgroundTint = ColorToken.Nice.normal,
                    iconRes = R.drawable.ic_24_cart,
                    buttonRippleColor = ColorToken.Base.light4,
                )
                val DISABLED = StyleBtnRight(
                    iconTint = ColorToken.Base.light1,
                    backgroundTint = ColorToken.Base.light2,
                    iconRes = R.drawable.ic_24_cart,
                    buttonRippleColor = ColorToken.Base.light2,
                )
            }

        }

        data class StyleProgress(
            val backgroundTint: ColorValue,
            val progressColor: ColorValue,
        ) {
            companion object {
                /**
                 * Arguments are positional: background tint first, then progress colour. Each
                 * preset's background matches the StyleBtnRight preset of the same name.
                 */
                val BEFORE_ADD_IN_A_BASKET = StyleProgress(ColorToken.Primary.light4, ColorToken.Primary.normal)
                val AFTER_ADD_IN_A_BASKET = StyleProgress(ColorToken.Nice.normal, ColorToken.Base.light4)
            }
        }
    }

    /**
     * The view gets a whole State on each bind rather than field-by-field updates.
     */
    interface View {
        fun bindState(state: State)
    }
}
