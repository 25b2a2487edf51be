/*
 * Fragment for the favorite shops screen. It gives FavoriteShopsBaseFragment the
 * FavoriteShopsScreen Compose content, the FavoriteShops analytics screen name and a light
 * background color resource.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class FavoriteShopsFragment : FavoriteShopsBaseFragment(), ViewMarker {

    override val screenContent: @Composable () -> Unit
        get() = { FavoriteShopsScreen() }

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.FavoriteShops

    override val defaultBackgroundColor: Int? get() = R.color.base_light4
}
