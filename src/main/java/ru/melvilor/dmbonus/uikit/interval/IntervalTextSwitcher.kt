/*
 * A ViewFlipper that fades between two TextViews while cycling a list of strings through them.
 * setFactory must run first to add the two children. setTexts then replaces the string source and
 * writes its first item into the shown view, and each showNext fills the hidden view with the next
 * string before flipping to it.
 */
package ru.melvilor.dmbonus.uikit.interval

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.children

class IntervalTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {

    private var textsIterator: LoopingIterator? = null

    init {
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)
    }

    companion object {
        const val DEFAULT_INTERVAL = 1500
        private const val INDEX_FIRST_VIEW = 0
        private const val INDEX_SECOND_VIEW = 1
    }

    val child: Sequence<TextView>
        get() = children.map { it as TextView }

    private fun nextView(): View? {
        // With only two children, the next one is whichever is not shown: displayed 0 gives 1, and
        // anything else gives 0.
        val nextChild = if (displayedChild == INDEX_FIRST_VIEW) INDEX_SECOND_VIEW else INDEX_FIRST_VIEW
        return getChildAt(nextChild)
    }

    private fun obtainView(onCreate: () -> TextView) {
        val view = onCreate()
        addView(
            view,
            view.layoutParams as? LayoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    private fun updateTextForView(view: View?) {
        val textView = view as TextView
        // Before any setTexts call the iterator is null, so the text is cleared.
        textView.text = textsIterator?.next()
    }

    fun setFactory(factory: () -> TextView) {
        obtainView(factory)
        obtainView(factory)
    }

    fun setTexts(list: List<String>) {
        textsIterator = LoopingIterator(list)
        // For [a, b, c] the shown view gets a now, and the following flips show b, c, a.
        updateTextForView(currentView)
    }

    override fun showNext() {
        // The text is written before super.showNext so the view fades in already showing its new
        // string.
        updateTextForView(nextView())
        super.showNext()
    }

    // Returns the list's items over and over, starting again after the last one
    class LoopingIterator(private val list: List<String>) : Iterator<String> {
        private var counter = 0

        override fun hasNext(): Boolean {
            // hasNext turns false after one full pass, but next ignores it and keeps wrapping.
            return counter < list.size
        }

        override fun next(): String {
            // An empty list yields an empty string on every call instead of a modulo by zero.
            if (list.isEmpty()) return ""
            val index = counter++ % list.size
            val element: String? = list.getOrNull(index)
            return element ?: ""
        }
    }
}
