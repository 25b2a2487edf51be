/*
 * Runnable that clears a holder's text view and picks its background from whether the value is
 * empty and whether it is selected.
 */
package spay.payment

internal class TextBackgroundUpdater(
    private val holder: TextHolder,
    private val value: String,
    private val selected: Boolean,
) : Runnable {
    override fun run() {
        val textView = holder.textView
        // A null text view makes each call here a no-op.
        textView?.text = ""
        if (value == "" && selected) {
            textView?.setBackgroundResource(holder.selectedEmptyBackgroundRes)
        } else {
            if (value == "" && !selected) {
                textView?.setBackgroundResource(holder.emptyBackgroundRes)
            } else {
                // Any non-empty value lands here, selected or not.
                textView?.setBackgroundResource(holder.filledBackgroundRes)
            }
        }
    }
}
