/*
 * Renders one cabinet receiving-method row with an icon, title, subtitle and optional divider.
 * bindState keeps the state so the row click listener set in init can invoke its clickAction. It
 * then maps the state's type to a subtitle string and an icon. Until a state is bound, a click
 * does nothing.
 */
package ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.requiredaddress.common.databinding.CabinetReceivingMethodItemBinding
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UiKitR

class CabinetReceivingMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetReceivingMethodItem.View {

    private val binding = getLayoutInflater().let {
        CabinetReceivingMethodItemBinding.inflate(it, this)
    }

    var state: CabinetReceivingMethodItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setOnClickListener {
            state?.clickAction?.invoke()
        }
    }

    /**
     * This when and the icon when are both expressions without an else, so each must cover every
     * RequiredAddressType value. Adding a type will not compile until both get a branch. USER
     * reuses the courier text here.
     */
    private fun getHintText(state: CabinetReceivingMethodItem.State): String = when(state.type) {
        RequiredAddressType.COURIER -> context.getString(R.string.receiving_method_courier)
        RequiredAddressType.STORE -> context.getString(R.string.receiving_method_store)
        RequiredAddressType.POS -> context.getString(R.string.receiving_method_pos)
        RequiredAddressType.USER -> context.getString(R.string.receiving_method_courier)
    }

    @DrawableRes
    private fun getIconRes(state: CabinetReceivingMethodItem.State): Int = when(state.type) {
        RequiredAddressType.COURIER -> UiKitR.drawable.ic_ship_delivery
        RequiredAddressType.STORE -> UiKitR.drawable.ic_ship_instore
        RequiredAddressType.POS -> UiKitR.drawable.ic_ship_pickup
        RequiredAddressType.USER -> UiKitR.drawable.ic_ship_delivery
    }

    override fun bindState(state: CabinetReceivingMethodItem.State) {
        this.state = state

        with(binding) {
            title.text = state.title
            subtitle.text = getHintText(state)
            icon.setImageResource(getIconRes(state))

            divider.isVisible = state.isDividerVisible
        }
    }
}
