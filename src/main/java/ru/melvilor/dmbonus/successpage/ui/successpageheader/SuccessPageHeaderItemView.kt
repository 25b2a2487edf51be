/*
 * Header row view that inflates its layout into itself, looks up the icon and three text views,
 * and redraws them from a State on every bindState call. A success state shows only the title and
 * the success icon. A failure state also shows the timer and description when they are present,
 * with the fail icon.
 */
package ru.melvilor.dmbonus.successpage.ui.successpageheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.zoo.R

class SuccessPageHeaderItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), SuccessPageHeaderItem.View {

    /**
     * Inflation must stay above the findViewById properties below, because Kotlin runs
     * initializers in declaration order and the lookups need the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.success_page_header_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.surface_secondary))
    }

    private var state: SuccessPageHeaderItem.State? = null

    private val ico: ImageView = findViewById(R.id.success_page_view_header_ico)

    private val title: TextView = findViewById(R.id.success_page_view_header_title)

    private val description: TextView = findViewById(R.id.success_page_view_header_description)

    private val timer: TextView = findViewById(R.id.success_page_view_header_timer)

    @Suppress("UNUSED_VARIABLE")
    override fun bindState(state: SuccessPageHeaderItem.State) {
        this.state = state
        // INVISIBLE keeps the row's space in the list when isVisible is false, which GONE would
        // not.
        this.visibility = if (state.isVisible) VISIBLE else INVISIBLE
        if (state.type == SuccessPageHeaderItem.Type.SUCCESS) {
            this.description.visibility = GONE
            this.timer.visibility = GONE
            this.title.text = state.title
            this.ico.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_success)
        } else {
            // This VISIBLE is overridden by the checks below, so the description ends up visible
            // only when it is non-null and non-empty. Example: an empty description passes the
            // null check and is then hidden by the isNullOrEmpty check.
            this.description.visibility = VISIBLE
            this.title.text = state.title
            if (state.timer != null) {
                this.timer.visibility = VISIBLE
                // Only the timer is parsed as HTML; the title and description are set as plain
                // text.
                this.timer.text = HtmlUtils.fromHtml2(state.timer)
            } else this.timer.visibility = GONE
            if (state.description != null) {
                this.description.visibility = VISIBLE
                this.description.text = state.description
            } else this.description.visibility = GONE
            if (state.description.isNullOrEmpty()) this.description.visibility = GONE
            this.ico.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_fail)
        }
    }

}
