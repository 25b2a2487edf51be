/*
 * Shows a MoreItem state as a full-width, clickable title row in a flexbox list. The constructor
 * inflates the layout, finds the title and installs a themed ripple foreground and a click
 * listener. bindState then stores the state, sets the text and picks the arrow icon from the show
 * flag.
 */
package ru.melvilor.dmbonus.ui.moreitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class MoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MoreItem.View {

    /**
     * A click before the first bindState throws, since the listener reads this lateinit field.
     */
    lateinit var state: MoreItem.State
    val title: TextView
    private val imgUp: Drawable?
    private val imgDown: Drawable?


    init {
        imgUp = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_top)
        imgDown = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom)

        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = FlexboxLayoutManager.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )
        // attachToRoot is true, so the layout's views are added directly under this FrameLayout.
        li.inflate(R.layout.more_item_view, this, true)

        title = findViewById(R.id.more_item_more)
        TypedValue().also {
            context.theme.resolveAttribute(com.appsflyer.R.attr.selectableItemBackground, it, true)
            foreground = ContextCompat.getDrawable(context, it.resourceId)
        }

        // Reads state at click time, so the most recently bound key is passed.
        setClickListener {
            state.moreClicked(state.key)
        }
    }

    override fun bindState(state: MoreItem.State) {
        this.state = state
        title.text = state.title
        // When show is true the down arrow is drawn at the end of the title; when false, the up
        // arrow.
        if (state.show) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, imgDown, null)
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, imgUp, null)
        }
    }

}
