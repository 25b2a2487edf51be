/*
 * Renders a SelectableButton.State as a full-width text button whose selected flag mirrors the
 * checked state. Each of the three constructors repeats the same setup: inflate the layout, take
 * its title view, size the frame to match width and wrap height, and give the title a selectable
 * background plus, on API 23 and later, a ripple foreground. bindState then applies padding,
 * selection, text and a click listener that passes the state's payload to its callback.
 */
package ru.melvilor.dmbonus.ui.selectablebtn

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.applyPadding

class SelectableButtonView : FrameLayout, SelectableButton.View {

    /**
     * A val, so every constructor must assign it before its body ends.
     */
    private val title: TextView

    constructor(context: Context) : super(context) {
        title = LayoutInflater.from(getContext()).inflate(R.layout.selectable_button_view, this, true).findViewById(R.id.selectable_btn_title)
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        title.setBackgroundResource(R.drawable.selectable_button_background)
        // View.setForeground is only available from API 23, so older devices show no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) title.foreground = ContextCompat.getDrawable(getContext(), R.drawable.ripple_square)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        title = LayoutInflater.from(getContext()).inflate(R.layout.selectable_button_view, this, true).findViewById(R.id.selectable_btn_title)
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        title.setBackgroundResource(R.drawable.selectable_button_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) title.foreground = ContextCompat.getDrawable(getContext(), R.drawable.ripple_square)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        title = LayoutInflater.from(getContext()).inflate(R.layout.selectable_button_view, this, true).findViewById(R.id.selectable_btn_title)
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        title.setBackgroundResource(R.drawable.selectable_button_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) title.foreground = ContextCompat.getDrawable(getContext(), R.drawable.ripple_square)
    }

    /**
     * Each bind overwrites padding, selection and the listener, so a reused view keeps nothing
     * from its previous state.
     */
    override fun bindState(state: SelectableButton.State) {
        applyPadding(state.padding)
        // The checked flag reaches the background drawable through the selected state.
        title.isSelected = state.checked
        title.setOptional(state.title)
        // The lambda captures this state, so a click reports state.obj, not the State itself.
        title.setOnClickListener { state.clickAction.invoke(state.obj) }
    }
}
