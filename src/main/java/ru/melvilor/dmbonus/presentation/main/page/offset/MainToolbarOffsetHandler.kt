/*
 * Ties toolbar visuals to an AppBarLayout's collapse. Each offset change shrinks the tabs from
 * their full height to the toolbar height over the last toolbarHeight pixels of scroll, and fades
 * a search button in as the search field scrolls away. The owning lifecycle must deliver ON_CREATE
 * to register the listener and ON_DESTROY to remove it and drop view references.
 */
package ru.melvilor.dmbonus.presentation.main.page.offset

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.utils.ViewUtils

class MainToolbarOffsetHandler(
    context: Context,
    private var appBar: AppBarLayout?,
    notificationsButton: ImageView?,
    private var logo: TextView?,
    private var buttonContainer: View?,
    private var tabsView: View?,
    private var searchButton: ImageView?,
    private var searchItem: SearchInputView?
) : LifecycleObserver {

    private val toolbarHeight = context.resources.getDimension(R.dimen.promo_toolbar_height).toInt()
    private val tabsInitialHeight = context.resources.getDimension(R.dimen.main_tabs_height).toInt()
    /**
     * Height the tabs lose between fully open and fully collapsed.
     */
    private val tabsInitialHeightDiff = tabsInitialHeight - toolbarHeight

    /**
     * i is 0 when fully expanded and -totalScrollRange when collapsed, so currentTop is the scroll
     * still left.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
        val currentTop = appBarLayout.totalScrollRange + i
        // Example: range 200, toolbar 56, i = -172 → currentTop 28 → percent 0.5; with tabs at 80
        // that yields 56 + 24 × 0.5 = 68.
        val percent = if (currentTop < toolbarHeight) ((appBarLayout.totalScrollRange + i).toFloat()) / toolbarHeight else 1f

        val tabsHeight = (toolbarHeight + tabsInitialHeightDiff * percent).toInt()

        val tabs = tabsView
        // Setting the height only when it changes avoids a new layout pass on every offset event.
        if (tabs != null && tabs.height != tabsHeight) {
            ViewUtils.setViewHeight(tabs, tabsHeight)
        }

        searchItem?.let { item ->
            // Fade the toolbar search button in as the search field scrolls out of view
            val k = (-i - item.top - (item.bottom - item.top) * 0.6F) / item.height
            searchButton?.alpha = when {
                k < 0 -> 0f
                k in 0f..1f -> k
                else -> 1f
            }

            // Only an alpha of exactly 0 hides the button, so it stays clickable while faint.
            searchButton?.visibility = if (searchButton?.alpha == 0f) View.GONE else View.VISIBLE
        }
    }

    /**
     * Starts these views opaque and visible, whatever the layout set.
     */
    private fun initVisibilities(logo: TextView?, notificationsButton: ImageView?, searchButton: ImageView?) {
        searchButton?.visibility = View.VISIBLE
        searchButton?.alpha = 1f
        logo?.visibility = View.VISIBLE
        logo?.alpha = 1f
        notificationsButton?.visibility = View.VISIBLE
        notificationsButton?.alpha = 1f
    }

    init {
        initVisibilities(logo, notificationsButton, searchButton)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        appBar?.addOnOffsetChangedListener(offsetListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        appBar?.removeOnOffsetChangedListener(offsetListener)
        appBar = null
        logo = null
        buttonContainer = null
        tabsView = null
        searchButton = null
        searchItem = null
    }

}
