/*
 * An app bar layout that supplies a DmAppBarBehavior as its coordinator behavior.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.DmAppBarBehavior

class DmAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    var lastBehavior: CoordinatorLayout.Behavior<AppBarLayout>? = null

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        // Each call creates a new behavior instead of reusing one, so lastBehavior always holds
        // the most recent.
        return DmAppBarBehavior().apply {
            lastBehavior = this
        }
    }
}
