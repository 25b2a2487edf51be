/*
 * Row view for one child: a full-width rounded card on the primary surface color showing the
 * child's image, name and optional birth info. bindState stores the latest state before binding
 * its fields. The click action set once in init reads that stored state, so a click reports the
 * most recently bound item and does nothing before the first bind.
 */
package ru.melvilor.dmbonus.children.ui.childlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.children.databinding.ViewChildListItemBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class ChildListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChildListItem.View {

    private val binding = ViewChildListItemBinding.inflate(getLayoutInflater(), this)

    /**
     * Null until the first bindState call, so clicks before then invoke nothing.
     */
    private var state: ChildListItem.State? = null

    private val backgroundColorInt by lazy { ColorToken.Surface.primary.getColor(context) }

    init {
        val colorInt = backgroundColorInt
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        ViewCorner.allSimpleCorner(ROOT_RADIUS).resolve(this, colorInt)
        setPaddingOrSkip(DpRectPresets.presetRect046)
        // Reads state when the click happens rather than capturing it here, because init runs
        // before any state is bound.
        setClickAction { state?.let { it.onClick?.invoke(it) } }
    }

    private fun bindBirthInfo(info: CharSequence?) {
        binding.childListBirthInfo.apply {
            if (info != null) {
                text = info
            }
            // Text is only written when info is non-null; a null value hides the label but leaves
            // its old text in place.
            visibility = if (info != null) View.VISIBLE else View.GONE
        }
    }

    private fun bindImage(image: ImageValue) {
        binding.childListImg.load(image = image)
    }

    private fun bindName(name: CharSequence?) {
        binding.childListName.text = name
    }

    override fun bindState(state: ChildListItem.State) {
        this.state = state
        bindImage(state.image)
        bindName(state.name)
        bindBirthInfo(state.birthInfo)
    }

    private companion object {
        val ROOT_RADIUS = ViewDimension.Dp(16)
    }
}
