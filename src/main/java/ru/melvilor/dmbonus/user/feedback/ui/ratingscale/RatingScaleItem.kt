/*
 * Declares the model for a rating scale row: State holds ScaleItem entries with selected and
 * unselected images and a text, plus optional end texts and a String click callback; it is a
 * RecyclerItem keyed by id.
 */
package ru.melvilor.dmbonus.user.feedback.ui.ratingscale

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

class RatingScaleItem {
    data class ScaleItem(
        val selectedItemImage: ImageValue,
        val unselectedItemImage: ImageValue,
        val text: String
    )

    data class State(
        val id: String,
        val leftRightTexts: Pair<String, String>? = null,
        val isScaleMode: Boolean = true,
        val scaleItems: List<ScaleItem>,
        val onClickedItem: (String) -> Unit = {}
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
