/*
 * A LinearLayout that, when created, records a silent-auth migration analytics event and inflates
 * vk_migration_layout into itself using a theme-wrapped context.
 */
package com.vk.auth.ui.migration

import ru.melvilor.dmbonus.analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.stat.scheme.SilentAuthScheme
import ru.melvilor.dmbonus.ui.R
import stat.StatEvent
import theme.ThemeHelper

class VkMigrationView : LinearLayout {
    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null) : super(ThemeHelper.wrap(ctx), attrs, 0)

    init {
        Analytics.track(event = StatEvent(null, SilentAuthScheme.SILENT_AUTH_MIGRATION, null, false))
        // Passing true for attachToRoot puts the inflated views inside this layout, so
        // findViewById below can find fast_login_view.
        LayoutInflater.from(getContext()).inflate(R.layout.vk_migration_layout, this, true)
        val vkFastLoginView: VkFastLoginView = findViewById(R.id.fast_login_view)
    }
}
