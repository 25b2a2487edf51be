/*
 * Renders an info row. The constructor inflates the row layout into this view, checks that the
 * root and both text children exist, and keeps the children in a binding. If a child is missing,
 * construction fails with a NullPointerException naming the first one absent. bindState then
 * applies padding, both texts and their text styles from a State.
 */
package ru.melvilor.dmbonus.acts.ui.info

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.acts.databinding.ActInfoItemBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ActInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ActInfoItem.View {

    private val binding: ActInfoItemBinding

    override fun bindState(state: ActInfoItem.State) {
        setPaddingOrSkip(state.paddings)

        binding.info.setTextOrHide(state.info)
        binding.info.setTextAppearance(state.infoStyle)
        // infoValue may be null, but its style is still applied, so a later State that has a value
        // shows it in infoValueStyle.
        binding.infoValue.setTextOrHide(state.infoValue)
        binding.infoValue.setTextAppearance(state.infoValueStyle)
    }

    init {
        getLayoutInflater(this).inflate(R.layout.act_info_item_view, this)

        // Look up the inflated children in order; the first missing one is reported by its resource name
        var missingId = R.id.acts_root
        // This stays null unless all three lookups succeed. For example, a layout lacking
        // info_value leaves missingId at R.id.info_value, and the throw below names it.
        var inflated: ActInfoItemBinding? = null
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.acts_root) != null) {
            missingId = R.id.info
            val info = ViewBindings.findChildViewById<DmTextView>(this, R.id.info)
            if (info != null) {
                missingId = R.id.info_value
                val infoValue = ViewBindings.findChildViewById<DmTextView>(this, R.id.info_value)
                if (infoValue != null) {
                    inflated = ActInfoItemBinding(this, info, infoValue)
                }
            }
        }
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // Replaces any earlier layout params with full parent width and a height that wraps the
        // content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
