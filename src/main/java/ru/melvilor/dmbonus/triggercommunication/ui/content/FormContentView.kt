/*
 * Shows a form in the sheet: a title, an HTML description, a rating item, a text field and a
 * button, each shown or hidden according to a FormContentState. The layout is inflated into this
 * view before the binding is created, and bindState ignores any other kind of ContentState. The
 * button's click goes to onButtonClicked of whichever state was bound last.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.content

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.triggercommunication.databinding.FormContentBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

internal class FormContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    ContentViewBinder
{
    init {
        getLayoutInflater(this).inflate(R.layout.trigger_form_content_view, this, true)
    }

    private val binding = FormContentBinding.bind(this)

    private var state: ContentState.FormContentState? = null

    // Reads state when clicked, not when the button is bound, so it calls the most recently bound
    // form state.
    private val onButtonClick: (ButtonItem.State) -> Unit = { _ ->
        state?.onButtonClicked?.invoke()
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Leaves 16 dp of space below the form.
        setPadding(0, 0, 0, 16.dp.toPx())

        binding.description.typeface = ResourcesCompat.getFont(context, R.font.regular)
    }

    override fun bindState(state: ContentState) {
        if (state !is ContentState.FormContentState) {
            // Another kind of state leaves the view showing what it had.
            return
        }
        this.state = state
        with(binding) {
            if (state.title.isNullOrEmpty()) {
                title.isGone = true
            } else {
                title.text = state.title
                title.isVisible = true
            }

            // Null or blank text hides the description; otherwise the text goes to setHtml.
            state
                .text
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    description.setHtml(it)
                    description.isVisible = true
                } ?:  run {
                    description.isVisible = false
                }

            state.ratingItemState
                ?.let {
                    ratingItem.bindState(it)
                    ratingItem.isVisible = true
                } ?: run {
                    ratingItem.isVisible = false
                }

            ratingItem.isVisible = state.ratingItemState != null

            textField.bindStateOptional(state.textFieldItemState)
            // The field shows only when a state is present and the flag is exactly true; a null
            // flag hides it.
            textField.isVisible = state.textFieldItemState != null && state.isTextFieldItemVisible == true

            // A hidden button is not rebound, so it keeps its last ButtonItem state until it is
            // shown again.
            if (state.isButtonVisible) {
                ratingButton.bindState(
                    ButtonItem.State(
                        id = "button",
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        text = state.buttonText,
                        width = ViewDimension.MatchParent,
                        onClick = onButtonClick,
                    )
                )
            }
            ratingButton.isVisible = state.isButtonVisible
        }
    }
}
