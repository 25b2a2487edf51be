/*
 * Renders one pickup-point map pin and rebuilds its content from a PinPickupItem.State on each
 * bindState call. The state's kind picks one of two layouts, a Pvz pin or a Shop pin. Each layout
 * is inflated once, kept in its own binding field and reused on later calls. Part sizes come from
 * PinPickupSettingsMapper based on the selection flag, isFavorite toggles a badge, and the status
 * decides the tint.
 */
package ru.melvilor.dmbonus.uikit.pin.pickup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitPinPickupPvzItemViewBinding
import ru.melvilor.dmbonus.uikit.databinding.UikitPinPickupShopItemViewBinding
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.pin.pickup.mapper.PinPickupSettingsMapper
import ru.melvilor.dmbonus.uikit.setTintColor

class PinPickupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PinPickupItem.View {

    /**
     * Cached bindings, one per kind, are filled on first use so that later binds reuse the
     * inflated views. Both may be non-null at once, but only the one matching the latest kind is
     * attached.
     */
    private var shopViewBinding: UikitPinPickupShopItemViewBinding? = null
    private var pvzViewBinding: UikitPinPickupPvzItemViewBinding? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: PinPickupItem.State) {
        // Detaching first is required. A reused binding root is still a child here from the
        // previous call, and adding a view that already has a parent throws IllegalStateException.
        removeAllViews()
        val view = when (val kind = state.kind) {
            is PinPickupItem.Kind.Pvz -> getPvzView(state)
            is PinPickupItem.Kind.Shop -> getShopView(kind, state)
        }
        addView(view)
    }

    private fun getPvzView(state: PinPickupItem.State): View {
        val viewBinding = pvzViewBinding ?: UikitPinPickupPvzItemViewBinding.inflate(getLayoutInflater())
        val pinSize = PinPickupSettingsMapper.getPinPickupPvzSize(state.isSelected)

        // Pairs each square part with one side length. The badge joins only when isFavorite;
        // otherwise listOfNotNull drops it and its old size is left as is while it is hidden. For
        // example, a selected pin gets shadow 6, view and icon 40, and badge 28.
        listOfNotNull(
            viewBinding.uikitPinPickupPvzShadow to pinSize.shadow,
            viewBinding.uikitPinPickupPvzView to pinSize.view,
            viewBinding.uikitPinPickupPvzIcon to pinSize.icon,
            viewBinding.uikitPinPickupPvzFavorite.takeIf { state.isFavorite }?.let { it to pinSize.favorite },
        ).forEach { (view, size) ->
            view.setSize(size.value, size.value)
        }

        // The background is the only non-square part, and a null width or height becomes 0. It is
        // 46 by 52 when selected and 24 by 27 otherwise.
        viewBinding.uikitPinPickupPvzBackground.setSize(
            pinSize.backgroundSize.width?.value.orZeroInt(),
            pinSize.backgroundSize.height?.value.orZeroInt(),
        )

        // Pushes the shadow down by the mapper's offset, 18 when selected and 12 otherwise.
        setTopMargin(pinSize.shadowOffset.value, viewBinding.uikitPinPickupPvzShadow)

        viewBinding.uikitPinPickupPvzFavorite.visibility = if (state.isFavorite) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A status with no color of its own falls back to ColorToken.Primary.normal.
        viewBinding.uikitPinPickupPvzIcon.setTintColor(
            state.status.backgroundColor ?: ColorToken.Primary.normal
        )

        pvzViewBinding = viewBinding
        return viewBinding.root
    }

    private fun getShopView(kind: PinPickupItem.Kind.Shop, state: PinPickupItem.State): View {
        val viewBinding = shopViewBinding ?: UikitPinPickupShopItemViewBinding.inflate(getLayoutInflater())
        val pinSize = PinPickupSettingsMapper.getPinPickupShopSize(state.isSelected)

        // Shop parts are rectangles, so width and height are set separately, each null falling
        // back to 0. Only this kind sizes a stroke.
        listOfNotNull(
            viewBinding.uikitPinPickupShopShadow to pinSize.shadow,
            viewBinding.uikitPinPickupShopView to pinSize.view,
            viewBinding.uikitPinPickupShopIcon to pinSize.icon,
            viewBinding.uikitPinPickupShopStroke to pinSize.stroke,
            viewBinding.uikitPinPickupShopFavorite.takeIf { state.isFavorite }?.let { it to pinSize.favorite }
        ).forEach { (view, size) ->
            view.setSize(
                size.width?.value.orZeroInt(),
                size.height?.value.orZeroInt()
            )
        }

        viewBinding.uikitPinPickupShopFavorite.visibility = if (state.isFavorite) {
            View.VISIBLE
        } else {
            View.GONE
        }

        viewBinding.uikitPinPickupShopIcon.load(kind.condition.icon)

        // Available takes the condition color, and Unavailable and PartlyAvailable use their own
        // status color. Custom uses its color when set and the condition color otherwise.
        when (val status = state.status) {
            is PinPickupItem.Status.Available -> viewBinding.uikitPinPickupShopView.setTintColor(kind.condition.backgroundColor)
            is PinPickupItem.Status.Unavailable -> viewBinding.uikitPinPickupShopView.setTintColor(status.backgroundColor)
            is PinPickupItem.Status.PartlyAvailable -> viewBinding.uikitPinPickupShopView.setTintColor(status.backgroundColor)
            is PinPickupItem.Status.Custom -> viewBinding.uikitPinPickupShopView.setTintColor(status.backgroundColor ?: kind.condition.backgroundColor)
        }

        shopViewBinding = viewBinding
        return viewBinding.root
    }
}
