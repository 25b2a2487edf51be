/*
 * Inflates the cabinet title layout directly into this ConstraintLayout, then looks up each child
 * view by ID and assembles a CabinetMainTitleBinding by hand. bindState stores the latest state,
 * loads the icon, styles and sets the title, and shows either the subtitle text or the login
 * button. Subtitle clicks go through one debounced listener, set in init, which reads the stored
 * state at click time. Until bindState has been called the stored state is null, so a subtitle
 * click does nothing.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.cabinet.databinding.CabinetMainTitleBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class CabinetMainTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetMainTitleItem.View {

    private val binding: CabinetMainTitleBinding

    /**
     * Null until the first bindState, and replaced on every later bind, so the subtitle click
     * always uses the callback of the most recent state.
     */
    private var state: CabinetMainTitleItem.State? = null

    init {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search its own subtree.
        getLayoutInflater().inflate(R.layout.cabinet_main_title_item_view, this)
        val view = this
        // Views are looked up in layout order; the first missing one fails the inflation
        val buttonView = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.cabinet_main_title_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_button)))
        // The content container is required by the layout but not kept in the binding
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cabinet_main_title_content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_content)))
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.cabinet_main_title_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_icon)))
        val iconBgView = ViewBindings.findChildViewById<View>(view, R.id.cabinet_main_title_icon_bg)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_icon_bg)))
        val subTextView = ViewBindings.findChildViewById<DmTextView>(view, R.id.cabinet_main_title_sub_text)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_sub_text)))
        val textView = ViewBindings.findChildViewById<DmTextView>(view, R.id.cabinet_main_title_text)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cabinet_main_title_text)))
        binding = CabinetMainTitleBinding(
            view,
            buttonView,
            iconView,
            iconBgView,
            textView,
            subTextView,
        )
        // Gives full parent width and content height when the parent keeps these params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Registered only once, so rebinding never stacks listeners; a null state or a null
        // onSettingsButtonClick makes the click a no-op.
        binding.subtitleText.setOnDebouncedClickListener {
            state?.onSettingsButtonClick?.invoke()
        }
    }

    override fun bindState(state: CabinetMainTitleItem.State) {
        this.state = state
        binding.imageView.load(state.genderIcon)

        // The text appearance is applied before the text, and again on every bind, so a recycled
        // view never keeps the style of an earlier state.
        binding.titleText.setTextAppearance(state.titleTextAppearance)
        binding.titleText.text = state.title

        // Any non-null subTitle, even an empty one, selects the subtitle branch; only null shows
        // the button.
        if (state.subTitle != null) {
            binding.buttonView.isVisible = false
            binding.subtitleText.isVisible = true
            binding.subtitleText.text = state.subTitle
        } else {
            binding.buttonView.isVisible = true
            binding.subtitleText.isVisible = false
            // When loginButton is null the button is still made visible but is not rebound, so it
            // keeps whatever it was bound with before.
            state.loginButton?.let { binding.buttonView.bindState(it) }
        }
    }
}
