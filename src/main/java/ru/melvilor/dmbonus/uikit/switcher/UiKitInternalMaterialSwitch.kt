/*
 * A SwitchMaterial subclass that turns off switch-width enforcement on construction and defaults
 * its style attribute to the platform switchStyle.
 */
package ru.melvilor.dmbonus.uikit.switcher

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * [UiKitInternalMaterialSwitch] has [enforceSwitchWidth] == false by default.
 */
internal class UiKitInternalMaterialSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchMaterial(context, attrs, defStyleAttr) {
    init {
        setEnforceSwitchWidth(false)
    }
}
