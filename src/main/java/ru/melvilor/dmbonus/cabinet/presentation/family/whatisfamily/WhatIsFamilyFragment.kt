/*
 * Fragment that gives its base class an analytics screen name and the stored composable lambda
 * from WhatIsFamilyComposables as its content.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker

class WhatIsFamilyFragment :
    WhatIsFamilyBaseFragment(), ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WhatIsFamilyProfileFragment

    /**
     * Returns the same stored lambda instance on every call.
     */
    override fun getScreenContent(): @Composable () -> Unit =
        WhatIsFamilyComposables.screenContent

}
