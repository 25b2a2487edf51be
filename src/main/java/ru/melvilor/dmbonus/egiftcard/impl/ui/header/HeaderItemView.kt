/*
 * Android view that draws HeaderItem.State as a row that fills the parent's width and wraps its
 * content's height. bindState first passes the margins to setMarginsOrSkip, then fills the icon,
 * title and description views in that order. The second description goes through fromHtml2 as a
 * String and is shown only when it is non-null.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardHeaderBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.fromHtml2

class HeaderItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HeaderItem.View {

    private fun bindDescription(state: HeaderItem.State) {
        binding.subtitleView.text = state.firstDescription
        state.secondDescription?.let {
            binding.valueView.text = fromHtml2(it.toString())
        }
        // Visibility is set on every bind. A reused view that showed a second description is
        // hidden when the new state has none, and its old text stays but is GONE.
        binding.valueView.visibility = if (state.secondDescription != null) View.VISIBLE
        else View.GONE
    }

    private fun bindIcon(imageValue: ImageValue) {
        binding.iconView.load(imageValue)
    }

    private fun bindTitle(title: CharSequence) {
        binding.titleView.text = title
    }

    override fun bindState(state: HeaderItem.State) {
        setMarginsOrSkip(state.margins)
        bindIcon(state.icon)
        bindTitle(state.title)
        bindDescription(state)
    }

    private val binding: EGiftCardHeaderBinding

    init {
        binding = EGiftCardHeaderBinding.inflate(getLayoutInflater(), this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
