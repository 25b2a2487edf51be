/*
 * Forwards a tapped goods id from the questions list to the product navigator's view tracking,
 * with no category or brand.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.analytics.Analytics

internal class QuestionGoodsReference(
    private val viewModel: AllQuestionsViewModel
) : Function1<String, Unit> {
    override fun invoke(goodsUid: String) {
        viewModel.productNavigator.trackGoodsView(goodsUid, category = null, brand = null, argsFrom = Analytics.GoodsViewFrom.QUESTIONS(0))
    }
}
