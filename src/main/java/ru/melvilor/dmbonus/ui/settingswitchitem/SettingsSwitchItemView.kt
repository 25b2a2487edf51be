/*
 * Renders a settings row as a horizontal LinearLayout holding an optional icon and a labelled
 * material switch. bindState hides the icon when none is given, sets the switch text and checked
 * value, and attaches the callback for that State.
 */
package ru.melvilor.dmbonus.ui.settingswitchitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.switchmaterial.SwitchMaterial

import ru.melvilor.dmbonus.ui.R

class SettingsSwitchItemView : LinearLayout, SettingsSwitchItem.View {

    private val icon: ImageView
    private val switch_: SwitchMaterial

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor is used, so all three inflate the same layout.
     */
    init {
        val v = inflate(context, R.layout.settings_switch_item_view, this)
        icon = v.findViewById(R.id.settings_item_icon)
        switch_ = v.findViewById(R.id.settings_item_switch)
        orientation = HORIZONTAL
    }

    override fun bindState(state: SettingsSwitchItem.State) {
        icon.visibility = if (state.icon != null) View.VISIBLE else View.GONE
        state.icon?.let { icon.setImageResource(it) }
        switch_.text = state.text
        switch_.isChecked = state.checked
        // Replaced on every bind; by the time it runs the click has already toggled the switch, so
        // the new value is passed.
        switch_.setOnClickListener {
            state.checkedListener?.invoke(switch_.isChecked)
        }
    }
}
