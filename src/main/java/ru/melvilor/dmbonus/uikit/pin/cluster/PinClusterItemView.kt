/*
 * Hosts one cluster pin child in a wrap-content frame and picks the child by the state's Type. A
 * Normal type shows its count as text in a PinClusterNormalItemView, and a Pie type draws weighted
 * arcs in a PinClusterPieItemView. Each child is created lazily on first use and kept in its
 * field, so later binds reuse the same instance. bindState clears the frame and then adds back the
 * chosen child.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import ru.melvilor.dmbonus.uikit.pin.cluster.normal.PinClusterNormalItem
import ru.melvilor.dmbonus.uikit.pin.cluster.normal.PinClusterNormalItemView
import ru.melvilor.dmbonus.uikit.pin.cluster.pie.PinClusterPieItem
import ru.melvilor.dmbonus.uikit.pin.cluster.pie.PinClusterPieItemView

/**
 * View, использующая [PinClusterItem]
 */
class PinClusterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), PinClusterItem.View {

    private var normalView: PinClusterNormalItemView? = null
    private var pieView: PinClusterPieItemView? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private fun bindStateNormal(type: PinClusterItem.Type.Normal): View {
        // The Elvis operator on the cached field creates the child only once. The inner apply
        // stores the new instance before the outer apply configures and binds it.
        return (normalView ?: PinClusterNormalItemView(context)
                .apply { normalView = this }).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            bindState(PinClusterNormalItem.State(type.count.toString()))
        }
    }

    private fun bindStatePie(type: PinClusterItem.Type.Pie): View {
        return (pieView ?: PinClusterPieItemView(context)
                .apply { pieView = this }).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            bindState(PinClusterPieItem.State(type.count, type.path))
        }
    }

    override fun bindState(state: PinClusterItem.State) {
        // Clearing first is needed because a cached child may still be attached, and addView
        // throws for a view that already has a parent. It also drops the other type's child when
        // the type changes.
        removeAllViews()
        addView(when (val type = state.type) {
            is PinClusterItem.Type.Normal -> bindStateNormal(type)
            is PinClusterItem.Type.Pie -> bindStatePie(type)
        })
    }
}
