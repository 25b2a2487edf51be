package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeBottomSheet

/**
 * kind picks the branch, and target must be the matching type or the cast throws
 * ClassCastException: 0 needs GoldenFeatureViewModel, 1 needs PersonalPromocodeBottomSheet, and
 * any other value needs SurveyOrderView.
 */
class ActionDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                target as GoldenFeatureViewModel
                // p1 must be a UiState. The new state is built only from current block states,
                // never from this one.
                val prev = p1 as GoldenFeatureViewModel.UiState
                return kotlin.run(
                    block = {
                        GoldenFeatureViewModel.UiState(
                            uiStatus = LoadState2.SUCCESS,
                            recyclerItems = buildList {
                                // This order is the on-screen order. A block whose state is still
                                // null adds nothing.
                                target.headerBlock.state.value?.let { addAll(it) }
                                target.filterBlock.state.value?.let { addAll(it) }
                                target.counterBlock.state.value?.let { addAll(it) }
                                target.productListBlock.state.value?.let { addAll(it) }
                                target.actionBlock.state.value?.let { addAll(it) }
                                target.footerBlock.state.value?.let { addAll(it) }
                            }
                        )
                    }
                )

            }
            1 -> {
                target as PersonalPromocodeBottomSheet
                // Returns Unit after opening coupons.
                return kotlin.run(
                    block = {
                        target.viewModel.value.promocodesNavigator.openCoupons(
                            false,
                            Analytics.ViewCouponFrom.MAIN_BOTTOM_SHEET
                        )
                        Unit
                    }
                )

            }
            else -> {
                target as SurveyOrderView
                // p1 must be the ButtonItem.State of the clicked button.
                return SurveyOrderView.onDislikeClick(target, p1 as ButtonItem.State)
            }
        }
    }
}
