package ru.melvilor.dmbonus.reviews_api.nav

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.SuccessfullySentProductQuestionArgs

/**
 * Navigation actions for reviews and product questions; each implementation decides how a screen
 * is shown.
 */
interface ReviewsNavigator {

    fun openSignIn()

    fun openReviewReport(args: ReviewReportArgs)

    fun openSortedReviews(title: String, reviewSortSelections: ReviewSortSelections?, itemsSort: List<*>)

    fun openReviewSortOptions(currentItem: ReviewSortSelections)

    fun openCriteriaFilter(criteriaModel: CriteriaModel, selectedModel: ReviewsSelectedCriteria)

    fun openReviewMediaViewer(productId: String, media: List<ReviewMedia>?, position: Int, count: Int, pageNumber: Int, isUseInHeader: Boolean)

    fun openReviewComments(reviewId: String?, productId: String?, showInput: Boolean)

    fun openSuccessfullySentProductQuestion(args: SuccessfullySentProductQuestionArgs)

    fun openProductQuestion(args: ProductQuestionArgs)

    fun openAllProductQuestions(args: AllProductQuestionArgs)

    fun openQuestionBottomSheet(args: QuestionBottomSheetArgs)

    /**
     * Takes the enum itself; QuestionsSortType.value gives its string form.
     */
    fun openSortedQuestions(productId: String, sortValue: QuestionsSortType, isUseInHeader: Boolean)

    fun openQuestionAnswers(questionId: String, answersCount: Long, anchorId: String? = null)

    /**
     * brandName and imageUrl have no defaults but follow defaulted parameters, so callers must
     * pass them, usually by name.
     */
    fun openReviewEditor(goods: Goods? = null, reviewGoodsFromProduct: Goods? = null, source: String? = null, variantGoods: Goods? = null, brandId: String? = null, brandName: String?, additionalImagesCount: String? = null, initialUserRatingOverall: String? = null, productName: String? = null, imageUrl: String)

    /**
     * The size-conformity pick list of the review form; items is star-projected, so
     * implementations must check element types themselves.
     */
    fun openReviewForm(title: String, selectedItem: ReviewSizes?, items: List<*>)

    /**
     * Takes ArrayList rather than List, so a caller holding a read-only List must copy it first.
     */
    fun openQuestionPhotos(title: String, selectedOption: String?, options: ArrayList<String>)

    fun openWriteProductQuestion(args: WriteProductQuestionArgs)

    fun openWriteReview(productId: String, reviewName: String?, reviewImage: String?, withImages: Boolean, price: Float, isEditWrongPrice: Boolean, goodsReview: Goods?, brands: String)

    fun openProductReviews(productId: String)

    /**
     * The review form of productId for goods: isOioProduct asks the size questions, isOwnTrade marks
     * the store's own trade mark; from names the analytics section that opened it.
     */
    fun openNewReview(productId: String, goods: Goods?, isOioProduct: Boolean, isOwnTrade: Boolean, from: String)

    /** The reviews of productId, with source naming the analytics section that opened them. */
    fun openProductReviews(productId: String?, source: String)

    fun setProgressVisible(isVisible: Boolean)

    /**
     * The pending-review sheet: a rating of defaultSelectedGoodsRating preselected for
     * filteredGoods; source names the analytics section that opened it.
     */
    fun showNotificationSheet(
        title: String,
        body: String?,
        buttonText: String?,
        isCancellable: Boolean,
        defaultSelectedGoodsRating: Float,
        noShowFeedback: Boolean,
        filteredGoods: Goods?,
        source: String
    )

    fun closeScreen()
}
