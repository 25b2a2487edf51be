/*
 * Binds a hint card item by showing its description text and passing dismiss taps to the close
 * listener.
 */
package spay.payment

import android.os.SystemClock

internal class HintViewHolder(
    private val viewBinding: HintItemBinding,
    private val hintCloseActionListener: (CardUiItem.Hint) -> Unit,
) : BindingViewHolder(viewBinding) {

    override fun bind(item: CardUiItem) {
        val cardUiItemHint = item as CardUiItem.Hint
        viewBinding.hintText.setText(androidx.work.o.b(cardUiItemHint.description, itemViewBinding.root.context))

        // lastClickTime is local to each bind, so rebinding resets it. A tap within
        // doubleClickLimit ms of the last accepted tap is dropped.
        var lastClickTime = 0L
        viewBinding.spaySrihhAcivDismissHint.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < doubleClickLimit) return@setOnClickListener
            lastClickTime = SystemClock.elapsedRealtime()
            hintCloseActionListener.invoke(cardUiItemHint)
        }
    }
}
