/*
 * Describes one text row for a recycler list. State carries the text, styling, click action,
 * offsets and width, and View is anything that can draw a State through bindState. The id is
 * returned as the item's identity, while areContentsTheSame compares the display fields. The
 * companion's EMPTY is a blank State.
 */
package ru.melvilor.dmbonus.ui.text

import android.text.Spanned
import android.view.ViewGroup
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class TextItem {

    /**
     * Padding and margins default to Dimens.DEFAULT_OFFSETS and width to MATCH_PARENT. In
     * TextItemView, a non-null spannedText is used in place of text.
     */
    @Deprecated(message = "use DmTextItem from uikit")
    data class State(
        val id: String = "",
        val text: String = "",
        val withHtml: Boolean = false,
        val textColor: ColorValue? = null,
        val appearance: Int? = null,
        val foregroundRes: Int? = null,
        val backgroundRes: Int? = null,
        val backgroundColor: ColorValue? = null,
        val containerBackgroundColor: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val click: (() -> Unit)? = null,
        val gravity: Int? = null,
        val padding: DpRect = Dimens.DEFAULT_OFFSETS,
        val margins: DpRect = Dimens.DEFAULT_OFFSETS,
        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val spannedText: Spanned? = null
    ) : RecyclerItem {

        /**
         * Only the fields below count as content, so a change limited to id or click
         * leaves two states equal here.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State &&
                text == other.text &&
                withHtml == other.withHtml &&
                textColor == other.textColor &&
                appearance == other.appearance &&
                foregroundRes == other.foregroundRes &&
                backgroundRes == other.backgroundRes &&
                backgroundColor == other.backgroundColor &&
                containerBackgroundColor == other.containerBackgroundColor &&
                gravity == other.gravity &&
                padding == other.padding &&
                margins == other.margins &&
                width == other.width &&
                spannedText == other.spannedText
        }

        /**
         * Every state left at the default id returns the same empty id.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }

    companion object {
        /**
         * This differs from a default State only in width, which is 0 rather than MATCH_PARENT.
         * The padding and margins passed here equal the defaults.
         */
        val EMPTY = State(padding = Dimens.DEFAULT_OFFSETS,
                margins = Dimens.DEFAULT_OFFSETS,
                width = 0)
    }
}
