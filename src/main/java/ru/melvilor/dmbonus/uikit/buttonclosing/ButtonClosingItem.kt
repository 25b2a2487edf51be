package ru.melvilor.dmbonus.uikit.buttonclosing

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

/** The round cross button that closes a sheet, a dialog or a tag. */
class ButtonClosingItem {

    /** The outer size of the button and the space left around its 24 dp cross. */
    enum class Size(val pxSize: ViewDimension, val iconPadding: ViewDimension) {
        Large(ViewDimension.Dp(40), ViewDimension.Dp(8)),
        Small(ViewDimension.Dp(24), ViewDimension.Dp(4)),
    }

    /** The colours of the button for the surface that it stands on. */
    enum class Kind(val backgroundColor: ColorValue, val iconColor: ColorValue) {
        Brand(ColorValue.Res(R.color.primary), ColorValue.Res(R.color.baselight5)),
        Focus(ColorValue.Res(R.color.focus), ColorValue.Res(R.color.baselight5)),
        OnBase(ColorValue.Res(R.color.baselight2), ColorValue.Res(R.color.basedark1)),
        OnBrand(ColorValue.Res(R.color.colorTransparent), ColorValue.Res(R.color.baselight5)),
    }

    data class State(
        val id: String,
        val size: Size = Size.Large,
        val kind: Kind = Kind.OnBase,
        val clickZonePadding: ViewDimension = ViewDimension.Px(0),
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
