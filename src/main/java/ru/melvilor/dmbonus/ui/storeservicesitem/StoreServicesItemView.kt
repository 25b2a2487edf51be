/*
 * A horizontal store service row that inflates its layout into itself. bindState applies the
 * state's padding through setPaddingOrSkip and shows the service name. An available service gets a
 * check icon tinted with one color, and an unavailable one gets a cross icon tinted with another.
 */
package ru.melvilor.dmbonus.ui.storeservicesitem

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.setTintColor

class StoreServicesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StoreServicesItem.View {

    private val icon: ImageView
    private val name: TextView

    init {
        orientation = HORIZONTAL
        // The layout is attached to this view, so the icon and name are looked up in this view's
        // own children.
        val view = getLayoutInflater(this).inflate(ru.melvilor.dmbonus.ui.R.layout.store_services_item_view, this, true)
        icon = view.findViewById(ru.melvilor.dmbonus.ui.R.id.store_services_icon)
        name = view.findViewById(ru.melvilor.dmbonus.ui.R.id.store_services_name)
    }

    override fun bindState(state: StoreServicesItem.State) {
        setPaddingOrSkip(this, state.dmPadding)
        if (state.available) {
            icon.setImageResource(R.drawable.ic_24_check)
            icon.setTintColor(ru.melvilor.dmbonus.zoo.R.color.nice_normal)
        } else {
            icon.setImageResource(R.drawable.ic_24_cross)
            icon.setTintColor(ru.melvilor.dmbonus.zoo.R.color.focus_normal)
        }
        name.text = state.name
    }
}
