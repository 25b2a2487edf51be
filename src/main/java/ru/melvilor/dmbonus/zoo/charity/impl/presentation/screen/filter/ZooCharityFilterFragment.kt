/*
 * A bottom-sheet filter screen that reports its analytics screen name and gets a fragment-scoped
 * CharityFilterViewModel through viewModels.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics

class ZooCharityFilterFragment : FilterFragmentHiltBase() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ZooCharityFilterBottomSheetFragment

    override val viewModel by viewModels<CharityFilterViewModel>()

}
