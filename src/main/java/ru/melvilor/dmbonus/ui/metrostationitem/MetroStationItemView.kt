/*
 * Draws one metro station row as a colored dot beside a title, filled from a
 * MetroStationItem.State. The color name goes through MetroStationColor.findColor to a hex string
 * and then through ColorParser before it tints the dot's drawable.
 */
package ru.melvilor.dmbonus.ui.metrostationitem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.toPx

class MetroStationItemView : LinearLayout, MetroStationItem.View {

    private val metroDot: View
    private val metroTitle: TextView

    init {
        orientation = HORIZONTAL
        // Passing true attaches the inflated layout to this LinearLayout, so the lookups below
        // search this row's children.
        val view = LayoutInflater.from(context).inflate(R.layout.metro_station_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        metroDot = view.findViewById(R.id.metroDot)
        metroTitle = view.findViewById(R.id.metroTitle)
        setPadding(0, 8.dp.toPx(), 0, 0)
    }

    override fun bindState(state: MetroStationItem.State) {
        // An empty color leaves the dot's current tint as it is, so a reused view keeps the color
        // it last had.
        if (state.color.isNotEmpty()) {
            // The cast needs the dot's background to be a GradientDrawable. Color.BLACK is the
            // default handed to the parser.
            val color = MetroStationColor.findColor(state.color)
            (metroDot.background as GradientDrawable).setColor(
                ColorParser.parseColorOrDefault(default = Color.BLACK, color = color),
            )
        }

        metroTitle.text = state.metroTitle
        // TextView.setTextSize(float) reads the value in sp, so the default 14f means 14sp.
        metroTitle.textSize = state.textSize
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
