/*
 * Inflates a fixed layout into a full-width FrameLayout that fulfils the item's view contract.
 * Binding applies only the state's padding, because the state carries nothing else to show.
 */
package ru.melvilor.dmbonus.ui.onlyonlinepayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OnlyOnlinePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnlyOnlineIPaymentItem.View {

    init {
        // Passing true attaches the inflated views directly inside this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.only_online_payment_view, this, true)
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row is full width and its
        // height fits its content.
        setLayoutParams(LayoutParams(-1, -2))
    }

    override fun bindState(state: OnlyOnlineIPaymentItem.State) {
        ViewUtils.applyPadding(this, state.dmPadding)
    }
}
