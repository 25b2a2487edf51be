/*
 * A recipient row that inflates its binding into itself and sets full-width, 104dp layout params.
 * It shows either a name with the phone below or just the phone, then the icon. bindState stores
 * the state so that the click listener set in init always calls back with the last bound state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.cartchooserecipient.databinding.ChooseRecipientCartItemViewBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ChooseRecipientCartItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChooseRecipientCartItem.View {

    private val binding = ChooseRecipientCartItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * This is null until the first bindState, so clicks before then do nothing.
     */
    private var state: ChooseRecipientCartItem.State? = null

    init {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(104.dp)
        ).also {
            layoutParams = it
        }
        setOnClickListener {
            state?.let {
                it.onItemClickAction(it.callbackSubject)
            }
        }
        setBackgroundResource(R.drawable.background_choose_recipient_item)
    }

    override fun bindState(state: ChooseRecipientCartItem.State) {
        val binding = binding
        this.state = state
        // With a name, the title shows the name and the subtitle shows the phone. With a null
        // name, the title shows the phone and the subtitle is hidden. Both branches set visibility
        // because a reused row may still show the previous one.
        state.name?.let {
            binding.title.text = it
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = state.phone
        } ?: run {
            binding.subtitle.visibility = View.GONE
            binding.title.text = state.phone
        }

        binding.image.setImageResource(state.ico)
    }
}
