/*
 * A bottom navigation view that installs ExtendedBottomNavigationMenuView as its menu view, so the
 * items wrap their content. It also reports MAX_ITEM_COUNT as its item limit.
 */
package ru.melvilor.dmbonus.ui.extendedBottomNavigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView

class ExtendedBottomNavigationView: BottomNavigationView {

    companion object {
        /**
         * Also sizes the menu view's per-child width array, so the item limit and that array stay
         * in step.
         */
        const val MAX_ITEM_COUNT = 6
    }

    constructor(ctx: Context): super(ctx)
    constructor(ctx: Context, attrs: AttributeSet? = null): super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int): super(ctx, attrs, defStyleAttr)

    @SuppressLint("RestrictedApi")
    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView {
        return ExtendedBottomNavigationMenuView(context)
    }

    override fun getMaxItemCount(): Int {
        return MAX_ITEM_COUNT
    }

}
