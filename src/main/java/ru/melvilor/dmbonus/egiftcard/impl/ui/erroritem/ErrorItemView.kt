/*
 * Android view that draws ErrorItem.State. Construction inflates the error layout into this
 * ConstraintLayout. After that, bindState loads the state's image into the icon view and its
 * caption into the message view.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardErrorBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.load

class ErrorItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ErrorItem.View {

    private val binding: EGiftCardErrorBinding

    override fun bindState(state: ErrorItem.State) {
        binding.iconView.load(state.imageValue)
        binding.messageView.load(state.caption)
    }

    init {
        // Passing this as the parent puts the layout's views inside this view. Because the init
        // block runs during construction, binding is set before any bindState call.
        binding = EGiftCardErrorBinding.inflate(getLayoutInflater(), this)
    }
}
