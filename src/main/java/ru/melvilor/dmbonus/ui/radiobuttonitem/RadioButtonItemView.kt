/*
 * Inflates a radio-button row into a ConstraintLayout and renders RadioButtonItem.State into it.
 * Each of the three constructors repeats the same setup: it inflates the layout attached to this
 * view, sets full-width, wrap-content layout params, looks up the radio button and title, sets a
 * background colour and, from API 23, sets a ripple foreground. bindState then copies the padding,
 * title and checked flag into the views and sends clicks on the whole row to the state's action.
 */
package ru.melvilor.dmbonus.ui.radiobuttonitem

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.setButton
import ru.melvilor.dmbonus.zoo.R as BaseR

class RadioButtonItemView : ConstraintLayout, RadioButtonItem.View {

    private val radioButton: MaterialRadioButton
    private val title: TextView

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.radio_button_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.radioButton = view.findViewById(R.id.radio_button_checkbox)
        this.title = view.findViewById(R.id.radio_button_title)
        setBackgroundResource(BaseR.color.baselight5)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A plain ViewGroup can take a foreground drawable only from API 23 (M), hence the
            // version check; older devices get no ripple.
            foreground = ContextCompat.getDrawable(context, BaseR.drawable.ripple_square)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.radio_button_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.radioButton = view.findViewById(R.id.radio_button_checkbox)
        this.title = view.findViewById(R.id.radio_button_title)
        setBackgroundResource(BaseR.color.baselight5)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, BaseR.drawable.ripple_square)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.radio_button_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.radioButton = view.findViewById(R.id.radio_button_checkbox)
        this.title = view.findViewById(R.id.radio_button_title)
        setBackgroundResource(BaseR.color.baselight5)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, BaseR.drawable.ripple_square)
        }
    }

    /**
     * A reused view may be bound many times; each call replaces the click listener, so a row click
     * always reaches the action and object of the latest state.
     */
    override fun bindState(state: RadioButtonItem.State) {
        applyPadding(this, state.padding)
        title.text = state.title
        // A row click does not change isChecked here; the new checked value arrives through the
        // next bindState.
        radioButton.isChecked = state.checked
        radioButton.setButton()
        setOnClickListener {
            state.clickAction(state.obj)
        }
    }
}
