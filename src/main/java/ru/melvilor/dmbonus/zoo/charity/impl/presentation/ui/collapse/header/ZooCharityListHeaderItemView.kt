/*
 * Renders the collapsible list header: bindState stores the latest state, then fills in the image,
 * title and description and shows or hides the collapse button. The description's padding depends
 * on whether the list is collapsed, and the button appears only while the list is expanded. Button
 * clicks are routed back through the stored state, so the callback that runs is always the one
 * from the most recent bindState call.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityListHeaderBinding

internal class ZooCharityListHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityListHeaderItem.View {

    private val binding: ZooCharityListHeaderBinding

    /**
     * Held so click handling can read the current collapse callback; it stays null until the first
     * bindState.
     */
    private var state: ZooCharityListHeaderItem.State? = null

    private val collapse get() = state?.collapse

    /**
     * Built once on first use; each bind copies it with new text, keeping the id, styling and
     * click handler.
     */
    private val collapseButtonState by lazy {
        ButtonItem.State(
            id = "charity_list_header_collapse",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.SPECIAL_BASE,
            size = ButtonItem.Size.Small(),
            text = "",
            width = ViewDimension.MatchConstraint,
            dmPadding = DpRectPresets.presetRect059,
            onClick = ::onCollapseClick
        )
    }

    init {
        binding = ZooCharityListHeaderBinding.inflate(
            getLayoutInflater(),
            this
        )
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // The button is shown only while the list is expanded
    private fun ZooCharityListHeaderBinding.bindCollapseButtonState(collapse: ZooCharityListHeaderItem.Collapse) {
        val hide = collapse.isCollapse
        // The button is rebound only while visible, so a collapsed header keeps its earlier text
        // hidden.
        if (hide.not()) {
            button.bindState(
                collapseButtonState.copy(
                    text = collapse.text
                )
            )
        }
        button.isGone = hide
    }

    private fun ZooCharityListHeaderBinding.bindDescriptionState(
        description: CharSequence,
        isCollapse: Boolean
    ) {
        // A collapsed list uses presetRect019 padding and an expanded one uses presetRect059, the
        // same preset as the button.
        subtitle.setPaddingOrSkip(
            rect = if (isCollapse) {
                DpRectPresets.presetRect019
            } else {
                DpRectPresets.presetRect059
            }
        )
        subtitle.text = description
    }

    private fun ZooCharityListHeaderBinding.bindImageState(value: ImageValue) {
        image.load(value)
    }

    private fun ZooCharityListHeaderBinding.bindTitleState(title: CharSequence) {
        this.title.text = title
    }

    private fun onCollapseClick(state: ButtonItem.State) {
        // Reads the callback at click time, so nothing happens before the first bind or when
        // onClick is null.
        collapse?.onClick?.invoke()
    }

    override fun bindState(state: ZooCharityListHeaderItem.State) {
        this.state = state
        with(binding) {
            bindImageState(value = state.imageValue)

            bindTitleState(title = state.title)

            // The description is bound before the button, and both read isCollapse from the same
            // collapse value.
            with(state.collapse) {
                bindDescriptionState(description = state.description, isCollapse = isCollapse)
                bindCollapseButtonState(collapse = this)
            }
        }
    }

}
