/*
 * Extends the Material switch with the three standard view constructors and one method that
 * controls whether the switch's width is enforced.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

class DmSwitch : SwitchMaterial {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The flag is inverted: passing true calls setEnforceSwitchWidth(false), and passing false
     * turns enforcement on.
     */
    fun useSwitchMinWidthAsWidth(isEnable: Boolean){
        setEnforceSwitchWidth(!isEnable)
    }

}
