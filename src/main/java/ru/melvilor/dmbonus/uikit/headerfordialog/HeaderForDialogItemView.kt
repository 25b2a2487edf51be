/*
 * Renders a dialog header from a HeaderForDialogItem.State, with title, caption, close icon,
 * narrow button, image and grabber each shown or hidden on every bind. The layout is inflated once
 * at construction, and bindState stores the state and rewrites every child. The close click
 * listener is attached once in init and reads whichever state was bound last, so a new bind
 * changes the callback without registering it again. Binds can repeat on the same view, so each
 * child's visibility is set both on and off.
 */
package ru.melvilor.dmbonus.uikit.headerfordialog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.databinding.UikitHeaderForDialogItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx

@Deprecated(
    message = "HeaderForDialogItemView устарел. Используйте ModalHeaderItemView.",
    replaceWith = ReplaceWith("ModalHeaderItemView")
)
class HeaderForDialogItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HeaderForDialogItem.View {

    private val binding = UikitHeaderForDialogItemViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Read once, before any bind changes it, so a later bind with a narrow button can restore the
     * layout's own top margin after an earlier bind set 24dp. It falls back to 0 when the params
     * carry no margins.
     */
    private val initialTitleTopMargin =
        (binding.uikitDialogTitle.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
    /**
     * Null until the first bindState, so a close tap before that does nothing.
     */
    private var state: HeaderForDialogItem.State? = null

    init {
        // Full width and content height by default; a parent that sets its own layout params
        // replaces these.
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        binding.uikitDialogClose.setClickAction {
            state?.onClickClose?.invoke()
        }
    }

    override fun bindState(state: HeaderForDialogItem.State) {
        this.state = state

        with(binding) {
            // Applies to the header view itself, not to a child; without paddings in the state,
            // the preset rect is used.
            setPaddingRect(state.paddings ?: DpRectPresets.presetRect111)
            // A shadow under the header: 4dp of elevation.
            elevation = if (state.isShadowVisible) 4.dp.dpToPx().toFloat() else 0f

            // A null result (nothing bound) hides the view
            uikitDialogTitle.isVisible = state.title?.let {
                uikitDialogTitle.text = it
                true
            } == true

            uikitDialogCaption.isVisible = state.caption?.let {
                uikitDialogCaption.text = it
                // The caption style is applied only when a caption is present.
                uikitDialogCaption.setTextStyle(state.captionTextAppearance)
                true
            } == true

            uikitDialogClose.isVisible = if (state.isCloseVisible) {
                // The close icon gets the same fixed state on every bind; only its visibility
                // follows the state.
                uikitDialogClose.bindState(
                    ButtonIconItem.State(
                        id = "header_dialog_close_id",
                        shape = ButtonIconItem.Shape.SQUARE,
                        fill = ButtonIconItem.Fill.NONE,
                        iconSize = ButtonIconItem.IconSize.MEDIUM,
                        icon = ImageValue.Res(R.drawable.ic_other_bigcross)
                    )
                )
                true
            } else {
                false
            }

            val buttonNarrowState = state.buttonNarrowState
            // The title's top margin depends on the narrow button. If the layout gives 8dp, a bind
            // without the button moves the title to 24dp, and a later bind with the button puts it
            // back to 8dp through initialTitleTopMargin.
            if (buttonNarrowState != null) {
                uikitDialogButtonNarrow.isVisible = true
                uikitDialogButtonNarrow.bindState(buttonNarrowState)
                uikitDialogButtonNarrow.setMarginsOrSkip(DpRectPresets.presetRect005)
                uikitDialogTitle.setTopMargin(initialTitleTopMargin)
            } else {
                uikitDialogTitle.setTopMargin(24.dp.dpToPx())
                uikitDialogButtonNarrow.isVisible = false
            }

            uikitDialogImageContainer.isVisible = state.image?.let {
                // Corners are rounded only when the image state gives them; otherwise the image
                // keeps the shape it already had.
                it.corners?.dpToPx()?.let { radius ->
                    uikitDialogImage.shapeAppearanceModel = uikitDialogImage.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(radius.toFloat())
                        .build()
                }
                uikitDialogImageContainer.setBackgroundColor(getColor(state.imageContainerColorValue))
                val imageUrl = it.imageUrl
                // A resource id takes priority. When both are set, load(null) runs and the
                // resource is set below, so a URL is loaded only when there is no resource id.
                if (imageUrl != null && it.imageResId == null) {
                    uikitDialogImage.load(imageUrl, placeholderResId = R.drawable.nophoto)
                } else {
                    uikitDialogImage.load(null)
                }
                it.imageResId?.let { res ->
                    uikitDialogImage.setImageResource(res)
                }
                // Reassigning layoutParams makes the new size take effect. A missing height fills
                // the container, and a missing width wraps the image.
                uikitDialogImage.layoutParams = uikitDialogImage.layoutParams.also { params ->
                    params.height = it.height?.value ?: MATCH_PARENT
                    params.width = it.width?.value ?: WRAP_CONTENT
                }
                uikitDialogImageContainer.setPaddingRect(it.paddings)
                true
            } == true

            // The grabber is restyled on each bind with 34dp corners and the light2 base color.
            uikitDialogGrabber.isVisible = if (state.isGrabberVisible) {
                uikitDialogGrabber.setRoundedCornersDp(34.dp)
                uikitDialogGrabber.setBackgroundColor(getColor(ColorToken.Base.light2))
                true
            } else {
                false
            }

            // Applied only when non-null, so a title padding set by an earlier bind stays when a
            // later state omits it.
            state.titlePadding?.let { uikitDialogTitle.setPaddingRect(it) }
        }
    }

    companion object {
        /** The close icon's click (ClickRouter's second kind): runs the close callback of the latest bound state. */
        fun handleCloseClick(view: HeaderForDialogItemView, clicked: android.view.View) {
            view.state?.onClickClose?.invoke()
        }
    }
}
