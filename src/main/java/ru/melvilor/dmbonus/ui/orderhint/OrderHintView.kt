/*
 * Draws an OrderHint.State. The constructor inflates the layout into this frame and keeps
 * references to its background, title and progress views, which bindState fills in later.
 * bindState sets the padding, converts the text through HtmlUtils, applies the style and
 * background resources, then hides the progress view.
 */
package ru.melvilor.dmbonus.ui.orderhint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.HtmlUtils

class OrderHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), OrderHint.View {

    private val backgroundView: View

    private val title: TextView

    private val progress: View

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.pickup_area_view, this, true)
        backgroundView = view.findViewById(R.id.order_hint_background)
        title = view.findViewById<TextView>(R.id.order_hint_title)
        progress = view.findViewById(R.id.order_hint_progress)
        // Width fills the parent and height wraps the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: OrderHint.State) {
        setPaddingOrSkip(state.dmPadding)

        title.text = HtmlUtils.fromHtml2(state.text)
        title.setTextAppearance(state.textStyle)
        backgroundView.setBackgroundResource(state.background)
        progress.makeGone()
    }



}
