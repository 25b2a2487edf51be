/*
 * Holds an immutable description of a dialog header that a list can show and a view can render:
 * optional image, title, caption, background, paddings, a narrow button, and flags for the close
 * button, grabber and shadow. A View receives a whole State through bindState.
 */
package ru.melvilor.dmbonus.uikit.headerfordialog

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets

@Deprecated(
    message = "HeaderForDialogItem устарел. Используйте ModalHeaderItem.",
    replaceWith = ReplaceWith("ModalHeaderItem")
)
class HeaderForDialogItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * Both imageUrl and imageResId may be null, and nothing here chooses between them when both
     * are set.
     */
    data class Image(
        val imageUrl: String? = null,
        val imageResId: Int? = null,
        val height: ViewDimension? = null,
        val width: ViewDimension? = null,
        val paddings: DpRect = DpRectPresets.presetRect111,
        val corners: Dp? = null,
    )

    /**
     * Being a data class, equal States compare equal, and the onClickClose lambda takes part in
     * that comparison by reference.
     */
    data class State(
        val id: String,
        val background: ColorValue? = null,
        val image: Image? = null,
        val isCloseVisible: Boolean = true,
        val title: CharSequence? = null,
        val caption: CharSequence? = null,
        val imageContainerColorValue: ColorValue = ColorToken.Base.light3,
        val captionTextAppearance: TextStyleValue = TextStyleToken.Regular.f100 + ColorToken.Base.dark,
        val isGrabberVisible: Boolean = false,
        val onClickClose: (() -> Unit)? = null,
        val paddings: DpRect? = null,
        val titlePadding: DpRect? = null,
        val buttonNarrowState: ButtonNarrowItem.State? = null,
        val isShadowVisible: Boolean = false,
    ) : RecyclerItem {
        /**
         * The caller-supplied id identifies this item within its list.
         */
        override fun provideId(): String = id
        /**
         * Returns null, so no view class is tied to this item here.
         */
        override fun withView(): Class<out Any>? = null
    }
}
