/*
 * Models the user block row as a sealed RecyclerItem state with two immutable variants sharing an
 * id, an image, a title, and color and background resources. One variant has an arrow and a click
 * callback, and the other carries a BigButtItem.State. The base class supplies the id and view
 * hooks. Each variant's generated data-class equals decides equality, so a WithArrow never equals
 * a WithButton.
 */
package ru.melvilor.dmbonus.oldmain.ui.userblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class UserBlockItem {
    sealed class State : RecyclerItem {
        abstract val id: String
        abstract val imageRes: Int
        abstract val title: String
        abstract val textColorRes: Int
        abstract val backgroundRes: Int

        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
        override fun areContentsTheSame(item: RecyclerItem): Boolean =
            super.areContentsTheSame(item)

        data class WithArrow private constructor(
                override val id: String,
                override val imageRes: Int,
                override val title: String,
                override val textColorRes: Int,
                override val backgroundRes: Int,
                val arrowColorRes: Int,
                val onClick: () -> Unit
        ): State() {
            // The arrow reuses the text color, so passing textColorRes = 5 gives arrowColorRes =
            // 5.
            constructor(
                    id: String,
                    imageRes: Int,
                    title: String,
                    textColorRes: Int,
                    backgroundRes: Int,
                    onClick: () -> Unit
            ) : this(id, imageRes, title, textColorRes, backgroundRes, textColorRes, onClick)

            // Not meant to be called; always throws.
            constructor(): this("", 0, "", 0, 0, onClick = throw NullPointerException())
        }

        /**
         * Equality includes buttonState, so any difference its own equals reports makes the whole
         * row unequal.
         */
        data class WithButton(
                override val id: String,
                override val imageRes: Int,
                override val title: String,
                override val textColorRes: Int,
                override val backgroundRes: Int,
                val buttonState: BigButtItem.State
        ): State()
    }
}
