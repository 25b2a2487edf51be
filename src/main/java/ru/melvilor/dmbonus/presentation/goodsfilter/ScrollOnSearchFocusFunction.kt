/*
 * Passes a block key and a focus flag straight through to the view model's scrollOnSearchFocus.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

internal class ScrollOnSearchFocusFunction(private val viewModel: GoodsFilterViewModel) : Function2<String, Boolean, Unit> {
    override fun invoke(key: String, flag: Boolean) {
        viewModel.scrollOnSearchFocus(key, flag)
    }
}
