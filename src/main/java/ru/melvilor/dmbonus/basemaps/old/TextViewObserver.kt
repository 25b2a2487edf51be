package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

/**
 * Two instances over the same text view compare equal, as equality and hash follow the delegate.
 */
class TextViewObserver(private val textView: DmTextView) : Observer<CharSequence?>, FunctionAdapter {
    override fun onChanged(value: CharSequence?) {
        textView.text = value
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Rebuilt on every read; compared by value.
     */
    override val functionDelegate: Function<*>
        get() = FunctionReferenceImpl(1, textView, DmTextView::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0)

    override fun hashCode() = functionDelegate.hashCode()
}
