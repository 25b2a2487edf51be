/*
 * Keeps references to the main screen's app bar views and ties an app bar offset listener to a
 * lifecycle. Construction makes the logo, title and image views visible and fully opaque.
 * ON_CREATE registers offsetChangedListener on the AppBarLayout, and ON_DESTROY unregisters it and
 * clears most view references. The handler passes itself to CategoryOffsetListener, so that
 * listener can reach these views and the two pixel sizes below.
 */
package ru.melvilor.dmbonus.oldmain.page.offset

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryOffsetListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView

class MainToolbarOffsetHandler(
    context: Context,
    appBarLayout: AppBarLayout?,
    imageView: ImageView?,
    titleView: TextView?,
    toolbar: Toolbar?,
    tabLayout: TabLayout?,
    logoView: ImageView?,
    searchInputView: SearchInputView?
) : LifecycleObserver {

    var appBarLayout: AppBarLayout? = appBarLayout
    var titleView: TextView? = titleView
    var toolbar: View? = toolbar
    var tabLayout: View? = tabLayout
    var logoView: ImageView? = logoView
    var searchInputView: SearchInputView? = searchInputView

    val promoToolbarHeight: Int = context.resources.getDimension(R.dimen.promo_toolbar_height).toInt()
    /**
     * Difference between the tabs height and the promo toolbar height, both converted to pixels
     * and truncated. For example, 96px tabs and a 56px toolbar give 40, and the value goes
     * negative if the toolbar is taller.
     */
    val tabsHeightOffset: Int = context.resources.getDimension(R.dimen.main_tabs_height).toInt() - promoToolbarHeight

    /**
     * Created once, so the very same instance that bind adds is the one clear removes.
     */
    val offsetChangedListener = CategoryOffsetListener(this, 1)

    init {
        logoView?.visibility = View.VISIBLE
        logoView?.alpha = 1.0f
        titleView?.visibility = View.VISIBLE
        titleView?.alpha = 1.0f
        imageView?.visibility = View.VISIBLE
        imageView?.alpha = 1.0f
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bind() {
        appBarLayout?.addOnOffsetChangedListener(offsetChangedListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        appBarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
        appBarLayout = null
        titleView = null
        tabLayout = null
        logoView = null
        searchInputView = null
    }
}
