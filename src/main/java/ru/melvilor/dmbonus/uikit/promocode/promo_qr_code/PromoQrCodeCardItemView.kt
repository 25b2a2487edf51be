/*
 * Renders a PromoQrCodeCardItem.State as a horizontal card with text and an icon, a rounded
 * divider and a dashed rounded background. bindState stores the state, and the click listeners set
 * up in init read it at click time, so taps before the first bindState do nothing. The icon action
 * is kept outside the state, is set through onIconClickActionListener, and is used only when the
 * icon type is QR style.
 */
package ru.melvilor.dmbonus.uikit.promocode.promo_qr_code

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.DashStyle
import ru.melvilor.dmbonus.uikit.databinding.UikitPromoQrCodeCardItemViewBinding
import ru.melvilor.dmbonus.uikit.setRoundedDashBackground

class PromoQrCodeCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromoQrCodeCardItem.View {

    private val binding: UikitPromoQrCodeCardItemViewBinding =
        UikitPromoQrCodeCardItemViewBinding.inflate(getLayoutInflater(), this)

    private var onIconClickAction: (()->Unit)? = null

    private var state: PromoQrCodeCardItem.State? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL

        setRoundedCornersDp(Dp(1f), binding.uikitPromoQrCodeCardItemDivider)

        // The state is read at click time, so a later bindState changes the callback without
        // registering the listener again.
        setOnClickListener {
            state?.onViewClick?.invoke()
        }
        binding.uikitPromoQrCodeCardItemPromoIcon.setOnClickListener {
            state?.let { state ->
                if (state.iconType.isQrStyle) {
                    onIconClickAction?.invoke()
                } else state.onViewClick?.invoke()
            }
        }
    }

    /**
     * Draw custom view as new State.
     * @see State
     */
    override fun bindState(state: PromoQrCodeCardItem.State) {
        // Stored first so both click listeners see the newest state.
        this.state = state
        state.apply {
            binding.apply {
                //Setup margins
                setMarginsOrSkip(margins)
                //Setup paddings
                setPaddingOrSkip(paddings)
                uikitPromoQrCodeCardItemText.text = text
                uikitPromoQrCodeCardItemPromoIcon.setImageResource(state.iconType.promoIconRes)
            }
        }
    }

    fun onIconClickActionListener(action: () -> Unit) {
        onIconClickAction = action
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The dashed background needs the measured width and height, so it is rebuilt on every
        // size change rather than once in init.
        this.setRoundedDashBackground(w, h, DashStyle.PROMO_QR_CODE_CARD_DASH_STYLE)
    }
}
