/*
 * Text view that shows a plain cluster count centered over a static cluster drawable background.
 * All styling is applied once in init, and bindState only replaces the text. That lets the cached
 * instance in the parent frame be rebound any number of times without rebuilding its appearance.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster.normal

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

@SuppressLint("ViewConstructor")
class PinClusterNormalItemView(context: Context) :
    DmTextView(context, null, R.style.PinClusterCountAppearance),
    PinClusterNormalItem.View {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setTextAppearance(R.style.PinClusterCountAppearance)
        setBackgroundResource(R.drawable.ic_static_cluster)
    }

	override fun bindState(state: PinClusterNormalItem.State) {
        text = state.count
    }
}
