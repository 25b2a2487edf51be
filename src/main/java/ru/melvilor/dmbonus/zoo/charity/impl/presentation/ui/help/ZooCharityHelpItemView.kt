/*
 * Shows a charity help card. On creation it inflates its layout, collects the required child views
 * into the binding, and gives the inner container rounded corners, a fill colour and padding. Each
 * bindState call stores the state and pushes it into the children in turn: text, payment tags, an
 * optional period segment, three fields, two checkboxes, then the button. The help button keeps
 * one fixed base state, and only its loading flag changes per bind. Its click reads the most
 * recently bound state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityHelpBinding

class ZooCharityHelpItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityHelpItem.View {

    private companion object {
        val RADIUS = ViewDimension.Dp(16)
    }

    private val binding: ZooCharityHelpBinding
    /**
     * Tag views keyed by tag id, so rebinding reuses the view already made for an id instead of
     * inflating a new one. Entries are never removed.
     */
    private val options = HashMap<String, TagItemView>()
    /**
     * Last bound state, kept so the help button's click can reach its callback.
     */
    private var state: ZooCharityHelpItem.State? = null
    /**
     * Built lazily on first bind. It reads a string resource and refers to onClickHelp, and each
     * bind copies it with only isLoading replaced.
     */
    private val helpButtonState by lazy {
        ButtonItem.State(
            id = "zoo_charity_help_button",
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.NICE,
            size = ButtonItem.Size.Medium(),
            text = context.getString(R.string.zoo_charity_help_button_caption),
            onClick = ::onClickHelp,
            width = ViewDimension.MatchConstraint,
        )
    }

    init {
        this.getLayoutInflater().inflate(R.layout.zoo_charity_help_item_view, this)
        // Arguments must follow the binding constructor's parameter order. Any id absent from the
        // inflated layout throws at construction.
        binding = ZooCharityHelpBinding(
            this,
            requireChildView(R.id.zoo_charity_help_another_money),
            requireChildView(R.id.zoo_charity_help_another_money_empty),
            requireChildView(R.id.zoo_charity_help_button),
            requireChildView(R.id.zoo_charity_help_email),
            requireChildView(R.id.zoo_charity_help_email_empty),
            requireChildView(R.id.zoo_charity_help_full_name),
            requireChildView(R.id.zoo_charity_help_full_name_empty),
            requireChildView(R.id.zoo_charity_help_item_container),
            requireChildView(R.id.zoo_charity_help_item_options),
            requireChildView(R.id.zoo_charity_help_item_segment),
            requireChildView(R.id.zoo_charity_help_item_subtitle),
            requireChildView(R.id.zoo_charity_help_item_title),
            requireChildView(R.id.zoo_charity_help_offer),
            requireChildView(R.id.zoo_charity_help_personal_data),
            requireChildView(R.id.zoo_charity_help_personal_data_empty)
        )

        // Full parent width, with height following the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // A 16dp radius with the primary surface colour goes on the inner container. The state's
        // containerColor later colours this outer view behind it.
        val cornerHolder = ViewCorner.allSimpleCorner(RADIUS)
        cornerHolder.resolve(binding.containerView, ColorToken.Surface.primary.getColor(context))
        binding.containerView.setPaddingOrSkip(DpRectPresets.presetRect066)
    }

    // Looks up a view of the inflated layout, failing with the resource name when it is absent.
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun bindOptions(optionPaymentItems: List<TagItem.State>) {
        // Clearing first makes the shown tags follow the new list's order. An empty list leaves
        // the group empty.
        binding.chipGroup.removeAllViews()
        optionPaymentItems.forEach { tagItemState ->
            val tagItem = options.getOrPut(tagItemState.id) { TagItemView(context) }
            tagItem.bindState(tagItemState)
            binding.chipGroup.addView(tagItem)
        }
    }

    /**
     * The button's own state argument is ignored. The action comes from the bound item state, and
     * nothing happens when that state or its onClickHelp is null.
     */
    private fun onClickHelp(state: ButtonItem.State) {
        this.state?.let { state ->
            state.onClickHelp?.invoke()
        }
    }

    override fun bindState(state: ZooCharityHelpItem.State) {
        this.state = state
        setPaddingOrSkip(state.containerPaddings)
        setBackgroundColor(state.containerColor.getColor(context = context))
        binding.titleText.text = state.title
        binding.subtitleText.text = state.subTitle
        bindOptions(state.optionPaymentItems)

        // The segment is shown only when a period payment state is present. Otherwise it is
        // removed from the layout with GONE.
        state.periodPaymentState?.let {
            binding.segmentedControl.bindState(it)
            binding.segmentedControl.visibility = VISIBLE
        } ?: let {
            binding.segmentedControl.visibility = GONE
        }

        binding.firstField.bindState(state.anotherFieldState)
        binding.secondField.bindState(state.emailFieldState)
        binding.thirdField.bindState(state.fullNameFieldState)
        binding.firstCheckBox.bindState(state.offerCheckboxState)
        binding.secondCheckBox.bindState(state.personalDataCheckboxState)

        // For example, a state with isLoading true rebinds the same id, text and click with the
        // loading flag set.
        binding.button.bindState(helpButtonState.copy(
            isLoading = state.isLoading
        ))
    }
}
