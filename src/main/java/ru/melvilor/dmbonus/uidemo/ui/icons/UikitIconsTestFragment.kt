/*
 * Screen that hosts the icon picker: it reports its analytics screen name and gets
 * UikitIconsTestViewModel through viewModels().
 */
package ru.melvilor.dmbonus.uidemo.ui.icons

import androidx.fragment.app.viewModels

import ru.melvilor.dmbonus.analytics.Analytics

class UikitIconsTestFragment : Hilt_UikitIconsTestFragment() {

    override val screenName: Analytics.ScreenName =
        Analytics.ScreenName.UiDemoTestIcons

    override val viewModel: UikitIconsTestViewModel by viewModels()
}
