package ru.melvilor.dmbonus.uikit.tablist

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitTabListItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.dp

/**
 * Renders a TabList.State onto a TabLayout whose tabs show the DmTextView views held in tabs. When
 * the state sets withAttachToPager and a pager was attached, the tabs are created through a
 * TabLayoutMediator instead of directly.
 */
class TabListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TabList.View {

    /**
     * Inflating with this as the parent places the layout inside this FrameLayout.
     */
    private val binding = UikitTabListItemViewBinding.inflate(getLayoutInflater(), this)
    private var state: TabList.State? = null

    /**
     * Used by getTextColor only when the state's style gives no color; lazy, so the token is
     * resolved on first use.
     */
    private val selectedTabTextColor by lazy { getColor(ColorToken.Secondary.normal) }
    private val unselectedTabTextColor by lazy { getColor(ColorToken.Text.primary) }

    /**
     * One text view per item, reused across bindState calls and resized to match state.items.
     */
    private val tabs = mutableListOf<DmTextView>()
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    private var pager: ViewPager2? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Only stores the pager; it takes effect at the next bindState, and only if that state has
     * withAttachToPager set.
     */
    fun attachToViewPager2(viewPager2: ViewPager2) {
        pager = viewPager2
    }

    /**
     * Order matters here. The listener is added before tabs are selected, so selection changes
     * recolor the views. bindContent then sets text and colors on every view. bindMediator runs
     * last so it builds tabs from the already resized tabs list.
     */
    override fun bindState(state: TabList.State) {
        this.state = state
        bindStyle(state)
        bindTabListener()
        bindTabs(state)
        bindSelected(state)
        bindContent(state)
        bindMediator(state)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling tabListener makes the next bindState create and add a new listener, since
        // clearOnTabSelectedListeners removed the old one.
        binding.uikitTabListItemViewTab.clearOnTabSelectedListeners()
        tabMediator?.detach()
        tabMediator = null
        tabListener = null
    }

    private fun bindMediator(state: TabList.State) {
        with (binding) {
            val pager = pager
            // Without a pager or with the flag off nothing happens, and the tabs come from
            // attachTabs instead.
            if (pager != null && state.withAttachToPager) {
                // Detaching first matters because attaching a mediator that is already attached
                // throws. The kept instance always reads the current tabs list through getTab.
                tabMediator?.detach()
                if (tabMediator == null) {
                    tabMediator = TabLayoutMediator(uikitTabListItemViewTab, pager) { tab, position -> tab.customView = getTab(position) }
                }
                tabMediator?.attach()
            }
        }
    }

    private fun bindContent(state: TabList.State) {
        tabs.forEachIndexed { i, tab ->
            tab.text = state.items.getOrNull(i)?.titleWithCountInBrackets ?: ""
            tab.setTextColor(getTextColor(state.selectedIndex?.let { i == it.toInt() } == true))
        }
    }

    private fun bindSelected(state: TabList.State) {
        with(binding) {
            state.selectedIndex?.let {
                // An index out of range gives a null tab and is ignored. Skipping an already
                // selected tab avoids calling select() on it again.
                uikitTabListItemViewTab.getTabAt(it.toInt())?.takeIf { tab -> !tab.isSelected }?.select()
            }
        }
    }

    private fun bindStyle(state: TabList.State) {
        with (binding.uikitTabListItemViewTab) {
            // Each style property is applied only when it is non-null, so a null keeps the
            // TabLayout's current setting.
            state.style.tabIndicator?.let { setSelectedTabIndicator(ContextCompat.getDrawable(context, it)) }
            state.style.isTabIndicatorFullWidth?.let { setTabIndicatorFullWidth(it) }
            state.style.tabIndicatorGravity?.let { setSelectedTabIndicatorGravity(it) }
            state.style.tabHeight?.let {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, it.value.dp)
            }
            state.style.mode?.let { tabMode = it }
            // Removes any LayoutTransition so layout changes in the tab strip are not animated.
            layoutTransition = null
        }
    }

    private fun bindTabListener() {
        if (tabListener == null) {
            // Created once and kept; it reads state when called, so it always uses the latest
            // bound state's callback and colors.
            tabListener = object : TabListener {
                override fun onTabSelected(tab: DmTextView, index: Int, isSelected: Boolean) {
                    // Runs for both the newly selected and the previously selected view, but only
                    // a selection reaches state.onTabSelected.
                    tab.setTextColor(getTextColor(isSelected))

                    if (isSelected) state?.onTabSelected?.invoke(index)
                }
            }
        }
        with (binding) {
            tabListener?.let { uikitTabListItemViewTab.addOnTabSelectedListener(it) }
        }
    }

    private fun bindTabs(state: TabList.State) {
        val itemsSize = state.items.size
        // Going from 5 to 3 items drops the last two views. Going from 3 to 4 creates one view
        // with the current text appearance, while existing views keep their old style.
        tabs.resizeIfNeeded(itemsSize) {
            DmTextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                state.style.tabTextAppearance?.let { setTextStyle(it) }
            }
        }

        // With the pager flag set, the mediator creates the TabLayout tabs instead.
        if (!state.withAttachToPager) {
            attachTabs(state)
        }
    }

    private fun attachTabs(state: TabList.State) {
        binding.uikitTabListItemViewTab.resizeIfNeeded(
            state.items.size
        ) { tab, i ->
            tab.customView = getTab(i)
        }
    }

    private fun getTextColor(isSelected: Boolean): Int {
        return when (isSelected) {
            // A color given in the style wins over the token default.
            true -> state?.style?.selectedColor?.getColor(context) ?: selectedTabTextColor
            false -> state?.style?.unselectedColor?.getColor(context) ?: unselectedTabTextColor
        }
    }

    private fun getTab(position: Int): DmTextView? {
        // Returns null past the end, which leaves that tab without a custom view.
        return tabs.getOrNull(position)
    }

    /**
     * Adds items created by [factory] or removes items from the end until the list has [targetSize] elements.
     */
    inline fun <T> MutableList<T>.resizeIfNeeded(targetSize: Int, factory: () -> T) {
        // For example, size 2 with target 5 appends three factory results in order.
        if (size < targetSize) {
            repeat(targetSize - size) { add(factory()) }
        } else if (size > targetSize) {
            repeat(size - targetSize) { removeAt(lastIndex) }
        }
    }

    /**
     * Adds or removes tabs at the end until there are [targetSize] tabs, then passes every tab to [factory].
     */
    inline fun TabLayout.resizeIfNeeded(targetSize: Int, factory: (TabLayout.Tab, Int) -> Unit) {
        // The count is captured first, so new tabs go in at initialCount, initialCount + 1 and so
        // on. Removal always takes the current last tab.
        val initialCount = tabCount
        if (initialCount < targetSize) {
            repeat(targetSize - initialCount) { addTab(newTab(), initialCount + it) }
        } else if (initialCount > targetSize) {
            repeat(initialCount - targetSize) { removeTabAt(tabCount - 1) }
        }
        for (i in 0 until tabCount) {
            getTabAt(i)?.let { factory(it, i) }
        }
    }

    /**
     * Passes the tab's DmTextView custom view and position to the three-argument callback. Tabs
     * without such a view are ignored.
     */
    interface TabListener : TabLayout.OnTabSelectedListener {

        fun onTabSelected(tab: DmTextView, index: Int, isSelected: Boolean = true)

        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelected(tab?.customView as? DmTextView ?: return, tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            onTabSelected(tab?.customView as? DmTextView ?: return, tab.position, false)
        }

        /**
         * Reselecting a tab does nothing, so the state's callback is not called again.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    }
}
