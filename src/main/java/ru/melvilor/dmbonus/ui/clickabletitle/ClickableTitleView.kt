/*
 * Renders ClickableTitle.State as a full-width FrameLayout. Construction inflates
 * clickable_title_view into this view and caches the title TextView. bindState then pushes
 * spacing, text, background and the click callback onto the view.
 */
package ru.melvilor.dmbonus.ui.clickabletitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.ui.R

class ClickableTitleView : FrameLayout, ClickableTitle.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With attachToRoot true, inflate returns this view itself, so the title lookup below searches
     * the children just attached.
     */
    private val clickableLayout: View = LayoutInflater.from(context)
        .inflate(R.layout.clickable_title_view, this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val title: TextView = clickableLayout.findViewById(R.id.clickable_title)

    override fun bindState(state: ClickableTitle.State) {
        ViewExt.applyDpRect(this, state.dpRect)
        title.bindText(state.title)
        setBackgroundResource(state.background)
        // Each bind replaces the listener, so a reused view never calls a previous state's
        // callback.
        setOnClickListener { state.click() }
    }

}
