/*
 * Shows a PageConstructorSocialItem.State as an icon tile. The ripple and click listener sit on
 * the inner icon image rather than on the frame, and are set once at construction. bindState
 * stores the latest state, which the listener reads at click time, and updates the icon's
 * background, image and corner rounding.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorSocialItemBinding
import ru.melvilor.dmbonus.zoo.R

class PageConstructorSocialItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageConstructorSocialItem.View {

    private val binding = PageConstructorSocialItemBinding.inflate(getLayoutInflater(), this)

    /**
     * Stays null until bindState runs, so clicks before binding are ignored.
     */
    private var state: PageConstructorSocialItem.State? = null

    init {
        binding.iconImage.apply {
            setForegroundResource(R.drawable.ripple_square)

            setOnClickListener {
                state?.onItemClick?.invoke()
            }
        }
    }

    override fun bindState(state: PageConstructorSocialItem.State) {
        this.state = state
        binding.iconImage.setBackgroundColor(state.backgroundColor)
        binding.iconImage.setImageResource(state.iconResId)
        binding.iconImage.setRoundedCornersDp(16.dp)
    }
}
