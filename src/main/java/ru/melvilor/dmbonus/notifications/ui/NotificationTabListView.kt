/*
 * Shows a row of notification tabs as a TabLayout that takes all its settings from a
 * NotificationTabListItem.State. bindState stores the state, applies the size, rebuilds the tabs
 * only when their ids or titles change, and then sets the indicator. The selection callbacks read
 * that stored state later. The view listens to its own tab selection only while attached: it
 * recolors the selected and unselected labels and passes the selected tab's data to the state's
 * onSelected.
 */
package ru.melvilor.dmbonus.notifications.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle

class NotificationTabListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): TabLayout(context, attrs, defStyleAttr), NotificationTabListItem.View, TabLayout.OnTabSelectedListener {

    /**
     * Null until the first bindState, and the tab callbacks do nothing while it is null.
     */
    private var state: NotificationTabListItem.State? = null
    private val children = mutableListOf<Tab>()

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        isInlineLabel = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener exists only while the view is attached, so tab changes made while detached
        // trigger no recoloring and no onSelected.
        addOnTabSelectedListener(this)
    }

    override fun onDetachedFromWindow() {
        removeOnTabSelectedListener(this)
        super.onDetachedFromWindow()
    }

    override fun bindState(state: NotificationTabListItem.State) {
        // The state is stored before the tabs are rebuilt, so selection callbacks fired during the
        // rebuild read the new colors and values.
        this.state = state
        setHeight(state.height.value, this)
        setWidth(state.width.value, this)
        populateElementState(state.element, state.values)
        populateIndicatorState(state.indicator)
    }

    private fun populateElementState(state: NotificationTabListItem.TabState, children: List<NotificationTabListItem.TabModel>) {
        tabMode = state.tabMode
        tabGravity = state.tabGravity
        // Tabs are rebuilt when the count, an id or a title changes; a state with the same ids and
        // titles keeps the existing tabs.
        if (this.children.map { it.tag to (it.customView as? DmTextView)?.text?.toString() } != children.map { it.id to it.title }) {
            removeAllTabs()
            this.children.clear()
            // While the listener is attached, addTab selects the first tab added to the empty
            // layout, so onTabSelected colors that tab and reports its data.
            children.forEach { addChildrenView(state, it) }
        }
    }

    private fun populateIndicatorState(state: NotificationTabListItem.IndicatorState) {
        setSelectedTabIndicator(state.drawableResId)
        setSelectedTabIndicatorGravity(state.gravityId)
        isTabIndicatorFullWidth = state.isFullWidth
    }

    private fun addChildrenView(parentState: NotificationTabListItem.TabState, state: NotificationTabListItem.TabModel) {
        val view = DmTextView(context)
        view.text = state.title
        // Every new label starts in the unselected color, and only onTabSelected switches one to
        // the selected color.
        view.setTextColor(parentState.unselectedColor)
        view.setTextStyle(parentState.textAppearance)
        val tab = newTab()
        tab.tag = state.id
        tab.setMinWidth(parentState.tabMinWidth)
        tab.customView = view
        children.add(tab)
        addTab(tab)
    }

    private fun Tab.setMinWidth(dimen: ViewDimension) = with(view) {
        minimumWidth = dimen.value
    }

    private fun Tab.setTextColor(color: ColorValue) = (customView as? DmTextView)?.setTextColor(color)

    private fun DmTextView.setTextColor(color: ColorValue) = setTextColor(color.getColor(context))

    /**
     * The tag is looked up in the current state's values, so when only the data changed and the
     * tabs were kept, the new data is still returned. The first match wins, and no match gives
     * null.
     */
    private fun getData(values: List<NotificationTabListItem.TabModel>, tag: Any?): Any? {
        return values.firstOrNull { it.id == tag }?.data
    }

    override fun onTabSelected(tab: Tab) {
        state?.run {
            tab.setTextColor(element.selectedColor)
            onSelected(getData(values, tab.tag))
        }
    }

    override fun onTabUnselected(tab: Tab) {
        state?.apply { tab.setTextColor(element.unselectedColor) }
    }

    /**
     * Tapping the tab that is already selected reports nothing.
     */
    override fun onTabReselected(tab: Tab) {
        // ignore tab
    }
}
