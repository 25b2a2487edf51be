package ru.melvilor.dmbonus.ui.input

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem

/** A switch between two variants; [checked] means the first one is selected. */
class InputSwitchItem {

    enum class Size(val heightDp: Int) {
        BIG(48),
        SMALL(36),
    }

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val firstVariant: InputVariant,
        val secondVariant: InputVariant,
        val checked: Boolean = true,
        val enabled: Boolean = true,
        val size: Size = Size.BIG,
        @DrawableRes val background: Int? = null,
        @DrawableRes val sliderDrawableId: Int? = null,
        @ColorRes val textColorId: Int? = null,
        @ColorRes val selectedTextColor: Int? = null,
        val onClick: (InputVariant) -> Unit = {},
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
