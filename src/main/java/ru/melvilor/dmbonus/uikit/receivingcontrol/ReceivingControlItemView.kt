/*
 * Renders a ReceivingControlItem.State as a rounded, clickable card inflated from its layout
 * binding. bindState stores the state first. It then sets the container's margins, background and
 * ripple from the state's flags and fills the two text fields, working out the delivery line from
 * the stored store and address types. The click listener is set once at construction and reads the
 * stored state on each tap, so it calls the onClick from the most recent bind.
 */
package ru.melvilor.dmbonus.uikit.receivingcontrol

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ext.getColor
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.databinding.UikitReceivingControlItemViewBinding
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R as ZooR

class ReceivingControlItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ReceivingControlItem.View {

    private val binding = UikitReceivingControlItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first bindState; both the click listener and deliveryInfoText read it.
     */
    private var state: ReceivingControlItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Before any bind a tap does nothing, because state is still null.
        setOnClick {
            state?.onClick?.invoke()
        }
    }

    /**
     * Store type wins over address type: ZOO gives the zoo text whatever the address type. A null
     * store type gives the courier text with a COURIER address and the user text with a null
     * address.
     */
    private val deliveryInfoText: String
        get() {
            return when (state?.storeType) {
                ReceivingStoreType.DM, ReceivingStoreType.CARRIAGE, ReceivingStoreType.ESHE -> context.getString(
                    ZooR.string.receiving_control_store_text,
                )
                ReceivingStoreType.ZOO -> context.getString(ZooR.string.receiving_control_zoo_text)
                ReceivingStoreType.MINI -> context.getString(ZooR.string.receiving_control_mini_text)
                ReceivingStoreType.POS -> context.getString(ZooR.string.receiving_control_pos_text)
                ReceivingStoreType.POSTAMAT -> context.getString(ZooR.string.receiving_control_postamat_text)
                else -> {
                    if (state?.addressType == RequiredAddressType.COURIER) {
                        context.getString(ZooR.string.receiving_control_courier_text)
                    } else {
                        context.getString(ZooR.string.receiving_control_user_text)
                    }
                }
            }
        }

    override fun bindState(state: ReceivingControlItem.State) {
        this.state = state

        binding.container.apply {
            // Null margins leave whatever margins the container already has. The values are dp,
            // applied as left, top, right, bottom.
            (state.margins ?: state.height)?.let {
                // When margins is null, height is used in its place as the margin source.
                setMargins(left = it.left.dpToPx, top = it.top.dpToPx, right = it.right.dpToPx, bottom = it.bottom.dpToPx)
            }
            // Either flag selects the secondary-surface background here and the baselight2 ripple
            // below, since both checks use the same expression.
            if (state.isInverted || state.showElevationOnFilters) {
                setBackgroundResource(R.drawable.background_surface_secondary_rounded_12)
            } else {
                setBackgroundResource(R.drawable.background_white_rounded_12)
            }
            // Below API 23 this step is skipped and the container's foreground is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foreground = this@ReceivingControlItemView.context.makeRippleDrawable(
                    rippleColor = if (state.isInverted || state.showElevationOnFilters) {
                        this@ReceivingControlItemView.getColor(ZooR.color.baselight2)
                    } else {
                        this@ReceivingControlItemView.getColor(ZooR.color.surface_secondary)
                    },
                    cornerRadius = ViewDimension.Dp(12),
                )
            }
        }

        binding.apply {
            // deliveryInfoText reads this.state, so this line relies on the assignment at the top
            // of bindState having already run.
            deliveryInfo.text = deliveryInfoText
            receivingMethodTitle.text = state.addressTitle
        }
    }

    companion object {
        private const val CORNER_RADIUS = 12
    }
}
