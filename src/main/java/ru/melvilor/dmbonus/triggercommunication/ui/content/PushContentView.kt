/*
 * Shows a push-style block stacked vertically: an optional loaded image, a title, an HTML body and
 * a full-width main button. The constructor inflates the layout and builds the binding from its
 * children. bindState fills the children from a PushContentState and hides any whose data is
 * missing. The last state bound is kept so the button click can forward to its onButtonClicked.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.triggercommunication.databinding.PushContentBinding
import ru.melvilor.dmbonus.uikit.ImageSize
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.zoo.R

internal class PushContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewBinder {

    private val binding: PushContentBinding

    /**
     * Null until the first matching bindState; a click before then does nothing.
     */
    private var state: ContentState.PushContentState? = null

    init {
        // The layout must be inflated into this view before findRequiredView can locate the
        // children.
        getLayoutInflater().inflate(R.layout.trigger_push_content_view, this)
        binding = PushContentBinding(
            this,
            findRequiredView<ButtonItemView>(R.id.button),
            findRequiredView<AppCompatImageView>(R.id.image),
            findRequiredView<HtmlTextView>(R.id.text),
            findRequiredView<DmTextView>(R.id.title)
        )
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding.image.setRoundedCornersDp(24.dp)
        binding.text.typeface = ResourcesCompat.getFont(context, R.font.regular)
    }

    // Looks up a child of the inflated layout, failing when the layout lacks it
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun bindState(state: ContentState) {
        // Any other ContentState kind is ignored, and the current content stays as it is.
        if (state !is ContentState.PushContentState) return

        // Set before binding so onButtonClick uses this state.
        this.state = state
        binding.apply {
            // With an imageValue, the image is shown and sized before its load starts; without
            // one, cancelLoad is called and the image is hidden.
            state
                .imageValue
                ?.also {
                    image.run {
                        isVisible = true
                        state.imageSize
                            ?.let { setHeight(getImageHeight(it)) }
                            ?: setHeight(ViewDimension.WrapContent.value)
                        cancelLoad()
                        load(it)
                    }
                }
                ?: image.run {
                    cancelLoad()
                    isVisible = false
                }
            title.run {
                // The title margin depends only on whether an imageValue is present.
                setMarginRect(
                    if (state.imageValue == null) DpRectPresets.presetRect138
                    else DpRectPresets.presetRect013
                )
                isVisible = !state.title.isNullOrEmpty()
                // orEmpty replaces a null title with an empty string, so text from a previous
                // state is cleared, not just hidden.
                text = state.title.orEmpty()
            }
            text.run {
                // The HTML body is shown only when it is non-blank; otherwise the view is hidden
                // but keeps its old content.
                state.text
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        setHtml(it)
                        isVisible = true
                    }
                    ?: run { isVisible = false }
            }
            // The button is rebuilt on every bind, with state.buttonText as its label.
            actionButton.bindState(
                ButtonItem.State(
                    id = "button",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = state.buttonText,
                    onClick = onButtonClick,
                    width = ViewDimension.MatchParent
                )
            )
        }
    }

    /**
     * Uses the same rule as InformationContentView: screen width minus the image's start and end
     * margins, times height/width, and wrap content when the width is 0.
     */
    private fun getImageHeight(imageSize: ImageSize): Int {
        if (imageSize.width.value == 0) return ViewDimension.WrapContent.value

        val ratio = imageSize.run { height.value.toDouble() / width.value }
        val screenWidth = ScreenUtils.getScreenWidth() - binding.image.run {
            (this.layoutParams as? MarginLayoutParams)?.run { marginStart } ?: 0
        } - binding.image.run {
            (this.layoutParams as? MarginLayoutParams)?.run { marginEnd } ?: 0
        }
        val screenHeight = (screenWidth * ratio)

        return screenHeight.roundToInt()
    }

    /**
     * Assigned after init by Kotlin's initialization order; it looks up state when the click
     * happens, not when the button is bound.
     */
    private val onButtonClick: (buttonState: ButtonItem.State) -> Unit = {
        state?.onButtonClicked?.invoke()
    }

}
