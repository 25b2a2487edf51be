/*
 * Copies each string emitted by LiveData into the text view, including null. The observer compares
 * equal to any function-adapter observer whose delegate references setText on the same view.
 */
package ru.melvilor.dmbonus.basemaps.old

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

class TextViewObserver(private val textView: DmTextView) : Observer<String?>, FunctionAdapter {
    override fun onChanged(value: String?) {
        textView.text = value
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(1, textView, DmTextView::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0)

    override fun hashCode() = functionDelegate.hashCode()
}
