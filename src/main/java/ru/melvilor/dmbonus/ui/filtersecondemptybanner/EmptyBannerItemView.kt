/*
 * Renders the empty-results banner. Inflation and view lookup happen once in the constructor. Each
 * bindState call stores the state, then switches the title text, the clear-filters link and the
 * spacer between the filtered and unfiltered cases.
 */
package ru.melvilor.dmbonus.ui.filtersecondemptybanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class EmptyBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), EmptyBannerItem.View {

    private lateinit var tvClearAllFilters: TextView
    private lateinit var tvTitle: TextView
    private lateinit var space: View
    /**
     * Stays null until the first bind, so a click before then does nothing.
     */
    private var state: EmptyBannerItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_second_emty_banner_item_view, this)
        // Replaces any XML layout params so the banner spans the parent width and wraps its
        // height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        tvClearAllFilters = findViewById(R.id.tv_clear_all_filters)
        tvTitle = findViewById(R.id.tv_title)
        space = findViewById(R.id.space_tv_title)

        tvClearAllFilters.apply {
            // The listener is registered once and reads the field at click time, so rebinding
            // needs no new listener.
            setClickListener {
                state?.onFilterClearClick?.invoke()
            }
        }
    }

    override fun bindState(state: EmptyBannerItem.State) {
        this@EmptyBannerItemView.state = state
        with(state) {
            if (hasFilters) {
                tvTitle.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.filter_second_no_goods_empty_title)
                tvClearAllFilters.visibility = VISIBLE
            } else {
                tvTitle.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.filter_second_no_goods_empty_title_empty_filters)
                tvClearAllFilters.visibility = GONE
            }
            // The spacer and the clear link are mutually exclusive: with filters the link shows
            // and the spacer hides, and without filters the reverse.
            space.visibility = (if (!hasFilters) VISIBLE else GONE)

            // Reapplied on each bind so a reused view picks up this state's title style.
            TextViewCompat.setTextAppearance(tvTitle, titleStyleRes)
        }
    }
}
