/*
 * Inflates the divider layout into this view itself and applies only a State's padding on each
 * bind, so the view holds no other per-item data.
 */
package ru.melvilor.dmbonus.acts.ui.divider

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.acts.databinding.ActDividerItemBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.zoo.R

class ActDividerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ActDividerItem.View {

    private val binding: ActDividerItemBinding

    override fun bindState(state: ActDividerItem.State) {
        setPaddingOrSkip(state.paddings)
    }

    init {
        getLayoutInflater(this).inflate(R.layout.act_divider_item_view, this)
        // The binding is built around this view, because the layout was just inflated with this
        // view as its parent.
        binding = ActDividerItemBinding(this)

        // Fills the parent's width and wraps its height, so the divider's height comes from the
        // inflated layout plus the bound padding.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
