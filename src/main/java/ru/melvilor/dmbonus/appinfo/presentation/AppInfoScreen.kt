/*
 * Fragment hosting the app info screen: it gets an AppInfoViewModel scoped to itself through
 * viewModels, gives that same instance to the base class as both the delegating and the base view
 * model, and shows AppInfoRoute as its Compose content.
 */
package ru.melvilor.dmbonus.appinfo.presentation

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class AppInfoScreen : AppInfoBaseFragment<AppInfoUiState>(), ViewMarker {

    override val screenName = Analytics.ScreenName.AppInfo

    override val statusBarColor: Int = R.color.base_light4

    private val viewModel: AppInfoViewModel by viewModels()

    override fun getViewModel(): DelegatingViewModel = viewModel

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * Each read returns a new lambda, and each one renders AppInfoRoute with the same view model.
     */
    override val screenContent: @Composable () -> Unit
        get() = {
            AppInfoRoute(viewModel)
        }

}
