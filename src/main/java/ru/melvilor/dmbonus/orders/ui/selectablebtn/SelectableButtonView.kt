/*
 * Wraps a single clickable title in a full-width frame and gives the title a selectable background
 * and, on API 23 and later, a ripple foreground. Tapping the title calls the stored state's
 * onSelect with its id. Nothing happens while the state, onSelect or id is null.
 */
package ru.melvilor.dmbonus.orders.ui.selectablebtn

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.zoo.R

class SelectableButtonView(context: Context): FrameLayout(context) {

    private val title: TextView

    var state: SelectableButton.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.selectable_button_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.selectable_btn_title)
        title.setBackgroundResource(R.drawable.selectable_button_background)

        // Only API 23 (M) and later offer a foreground on views that are not a FrameLayout, so
        // older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        }
        title.setOnClickListener {
            state?.let {
                it.onSelect?.let { eventHandler ->
                    it.id?.let { id ->
                        eventHandler.invoke(id)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
