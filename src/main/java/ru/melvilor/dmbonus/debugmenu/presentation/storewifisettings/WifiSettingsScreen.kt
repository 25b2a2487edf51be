package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.runtime.Composer
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

internal class WifiSettingsScreen :
    BaseScreenFragment(),
    ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WifiSettingsFragment

    /**
     * The cast is unchecked because function types are erased at runtime. It holds only while the
     * lambda takes exactly a Composer and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override val screenContent: (Composer, Int) -> Unit =
        StoreWifiSettingsComposables.screenContent as (Composer, Int) -> Unit

    /**
     * This is a color resource id, not a color value.
     */
    override val defaultBackgroundColor: Int = R.color.base_light4
}
