/*
 * Renders one gift card row by inflating its layout into itself and keeping the title,
 * description, QR and action views found in it. bindState copies the state's text into these
 * views. It sends taps on the action view and the QR area to the state's delete and show-QR
 * callbacks through debounced click listeners. It also hides the QR area when the state's flag is
 * false.
 */
package ru.melvilor.dmbonus.ui.cabinet.giftcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class CabinetGiftCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetGiftCardItem.View {

    private val title: TextView
    private val description: TextView
    private val qr: FrameLayout
    private val action: View

    init {
        // Passing this with attachToRoot true makes the inflated children part of this layout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.cabinet_gift_card_item_view, this, true)

        // The row fills its parent's width and wraps its content's height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        title = findViewById(ru.melvilor.dmbonus.ui.R.id.cabinet_gift_card_title)
        description = findViewById(ru.melvilor.dmbonus.ui.R.id.cabinet_gift_card_description)
        qr = findViewById(ru.melvilor.dmbonus.ui.R.id.cabinet_gift_card_qr)
        action = findViewById(ru.melvilor.dmbonus.ui.R.id.cabinet_gift_card_action)
        initBackground()
    }

    private fun initBackground() {
        setBackgroundResource(R.drawable.ripple_square)
    }

    /**
     * Each bind sets new click listeners that capture the callbacks of the state being bound.
     */
    override fun bindState(state: CabinetGiftCardItem.State) {
        title.text = state.title
        description.setTextOrHide(state.description)
        action.setOnDebouncedClickListener {
            state.deleteGiftCard.invoke()
        }
        qr.setOnDebouncedClickListener {
            state.showQr.invoke()
        }
        // Visibility is set on every bind, both shown and hidden, so a reused row never keeps the
        // QR state of an earlier card.
        qr.visibility = if (state.isShowQrButtonVisible) View.VISIBLE else View.GONE
    }

}
