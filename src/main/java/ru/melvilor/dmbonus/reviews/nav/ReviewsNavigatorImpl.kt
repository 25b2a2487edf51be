/*
 * Carries out ReviewsNavigator requests by turning each one into a NavigationHost.navigate call,
 * using an action id registered in ReviewNavigationActions plus an argument Bundle. Plain values
 * and args objects go into the Bundle under string keys that the target screens read back, so
 * those strings must stay exactly as written. Goods objects and the media list go through
 * DataMediator instead, under their own keys. They are always stored before navigate is called, so
 * the value is already there when the destination starts. openNewReview and showNotificationSheet
 * both reduce to openWriteReview.
 */
package ru.melvilor.dmbonus.reviews.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.reviews.model.WriteReviewArgs
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * exchanger holds objects handed to the next screen outside the Bundle, and navigatorDelegate
 * performs every transition. Neither is replaced after construction.
 */
class ReviewsNavigatorImpl(private val exchanger: DataMediator, private val navigatorDelegate: NavigationHost) : ReviewsNavigator {

    override fun openSortedQuestions(forId: String, defaultSortType: QuestionsSortType, showSortWithAnswers: Boolean) {
        navigatorDelegate.navigate(
            R.id.action_global_open_question_sort,
            Bundle().apply {
                // The sort type is stored through its value property as a String, so the sort
                // sheet has to map that string back to a QuestionsSortType.
                putString("FOR_ID_STATE_KEY", forId)
                putString("ARG_DEFAULT_SORT", defaultSortType.value)
                putBoolean("ARG_SHOW_SORT_WITH_ANSWERS", showSortWithAnswers)
            }
        )
    }

    /**
     * Opens the all-reviews screen with a review id. selectedProductId may be null, and bundleOf
     * then stores a null entry under its key, so the key is still present.
     */
    override fun openQuestionAnswers(from: String, reviewId: Long, selectedProductId: String?) {
        navigatorDelegate.navigate(
            R.id.action_global_all_reviews,
            bundleOf(
                "ARG_REVIEW_ID" to reviewId,
                "ALL_REVIEW_OPEN_FROM" to from,
                "BASKET_STATUS_FOR_NEW_SELECTED_PRODUCT_ID" to selectedProductId
            )
        )
    }

    override fun openAllProductQuestions(args: AllProductQuestionArgs) {
        // bundleOf accepts args only if its runtime type is one Bundle supports, such as
        // Parcelable or Serializable; otherwise it throws IllegalArgumentException. The same holds
        // for every KEY_ARGS call below.
        navigatorDelegate.navigate(R.id.action_global_all_questions_fragment, bundleOf("KEY_ARGS" to args))
    }

    override fun openQuestionBottomSheet(questionBottomSheetArgs: QuestionBottomSheetArgs) {
        navigatorDelegate.navigate(R.id.action_question_bottom_sheet, bundleOf("KEY_ARGS" to questionBottomSheetArgs))
    }

    override fun openProductQuestion(args: ProductQuestionArgs) {
        navigatorDelegate.navigate(R.id.action_global_question_fragment, bundleOf("KEY_ARGS" to args))
    }

    /**
     * Opens the write-review sheet in its "STATE_SIZES" mode. options is an ArrayList, which is
     * Serializable, so bundleOf accepts it.
     */
    override fun openQuestionPhotos(title: String, selectedOption: String?, options: ArrayList<String>) {
        navigatorDelegate.navigate(
            R.id.action_global_review_bottom_sheet,
            bundleOf(
                "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE" to title,
                "WRITE_RIVEW_BOTTOM_SHEET_STATE" to "STATE_SIZES",
                "WRITE_RIVEW_BOTTOM_SHEET_BYED_SIZES_ITEMS" to options,
                "WRITE_RIVEW_BOTTOM_SHEET__SELECTED_SIZE" to selectedOption
            )
        )
    }

    /**
     * This one-argument overload goes to the photo gallery under ARG_PRODUCT_ID. The two-argument
     * overload below goes to the all-reviews screen instead.
     */
    override fun openProductReviews(productId: String) {
        navigatorDelegate.navigate(
            R.id.action_global_reviews_photo_gallery,
            bundleOf(
                "ARG_PRODUCT_ID" to productId
            )
        )
    }

    /**
     * A null productId is stored as a null entry under BASKET_STATUS_FOR_NEW_PRODUCT_ID.
     */
    override fun openProductReviews(productId: String?, source: String) {
        navigatorDelegate.navigate(
            R.id.action_global_all_reviews,
            bundleOf(
                "BASKET_STATUS_FOR_NEW_PRODUCT_ID" to productId,
                "ALL_REVIEW_OPEN_FROM" to source
            )
        )
    }

    /**
     * Reuses the write-review sheet in its "SizeConformity" mode. items is typed List<*>, so
     * bundleOf accepts it only if its runtime class is Serializable, such as ArrayList; other
     * lists throw IllegalArgumentException.
     */
    override fun openReviewForm(title: String, selectedItem: ReviewSizes?, items: List<*>) {
        navigatorDelegate.navigate(
            R.id.action_global_review_bottom_sheet,
            bundleOf(
                "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_TITLE" to title,
                "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED" to selectedItem,
                "WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_ITEMS" to items,
                "WRITE_RIVEW_BOTTOM_SHEET_STATE" to "SizeConformity"
            )
        )
    }

    /**
     * Reuses the same sheet as openReviewForm, with the mode set to "STATE_SORT_SELECTION" and the
     * data under ALL_REVIWS_ keys. The Serializable requirement for itemsSort is the same as
     * above.
     */
    override fun openSortedReviews(title: String, reviewSortSelections: ReviewSortSelections?, itemsSort: List<*>) {
        navigatorDelegate.navigate(
            R.id.action_global_review_bottom_sheet,
            bundleOf(
                "ALL_REVIWS_SORT_SELECTION_TITLE" to title,
                "ALL_REVIWS_SORT_SELECTION_SELECTED" to reviewSortSelections,
                "ALL_REVIWS_SORT_SELECTION_ITEMS" to itemsSort,
                "WRITE_RIVEW_BOTTOM_SHEET_STATE" to "STATE_SORT_SELECTION"
            )
        )
    }

    override fun openSignIn() {
        navigatorDelegate.navigate(R.id.action_global_successfully_sent_review)
    }

    override fun openWriteProductQuestion(args: WriteProductQuestionArgs) {
        navigatorDelegate.navigate(R.id.action_global_write_product_question, bundleOf("KEY_ARGS" to args))
    }

    override fun openSuccessfullySentProductQuestion(args: SuccessfullySentProductQuestionArgs) {
        navigatorDelegate.navigate(R.id.action_global_successfully_sent_product_question, bundleOf("KEY_ARGS" to args))

    }

    override fun openReviewMediaViewer(
        productId: String,
        mediaList: List<ReviewMedia>?,
        mediaPosition: Int,
        mediaTotal: Int,
        reviewsPageOffset: Int,
        isShowReview: Boolean
    ) {
        // Only scalar values go into the Bundle. The media list, which can be large, is passed
        // through exchanger instead.
        val bundle = bundleOf(
            "ARG_PRODUCT_ID" to productId,
            "ARG_MEDIA_POSITION" to mediaPosition,
            "ARG_MEDIA_TOTAL" to mediaTotal,
            "ARG_REVIEWS_PAGE_OFFSET" to reviewsPageOffset,
            "ARG_IS_SHOW_REVIEW" to isShowReview
        )
        // A null mediaList stores nothing in this call, so the viewer has to cope with finding no
        // list under ARG_MEDIA_LIST. The value is set before navigate so the viewer can read it
        // when it starts.
        if (mediaList != null) exchanger.setValueForKey(mediaList, "ARG_MEDIA_LIST")
        navigatorDelegate.navigate(R.id.action_global_reviews_photo, bundle)
    }

    override fun openWriteReview(
        productId: String,
        productName: String?,
        productImage: String?,
        isOioProduct: Boolean,
        rating: Float,
        isOwnTrade: Boolean,
        selectProduct: Goods?,
        from: String
    ) {
        // The full Goods object is handed over through exchanger. WriteReviewArgs carries only the
        // id, name, image and a few flags.
        if (selectProduct != null) exchanger.setValueForKey(selectProduct, "GOODS_FOR_WRITE_REVIEW")
        // Null name and image become "" through orEmpty. The last argument is true only when
        // selectProduct is non-null and its sizetable is neither null nor empty. For example, a
        // null selectProduct gives null?.sizetable, which is null; isNullOrEmpty is then true, and
        // not() makes it false.
        navigatorDelegate.navigate(
            R.id.action_global_write_review3,
            bundleOf(
                "KEY_ARGS" to WriteReviewArgs(
                    ReviewProduct(
                        productId,
                        productName.orEmpty(),
                        productImage.orEmpty()
                    ),
                    isOioProduct,
                    rating,
                    isOwnTrade,
                    from,
                    selectProduct?.sizetable.isNullOrEmpty().not()
                )
            )
        )
    }

    /**
     * Starts the review with rating 0.0f. The name comes from goods.title and the image from the
     * first picture's thumbnail. With null goods both are null and end up as "" in ReviewProduct.
     */
    override fun openNewReview(productId: String, goods: Goods?, isOioProduct: Boolean, isOwnTrade: Boolean, from: String) =
        openWriteReview(productId, goods?.title, goods?.pictures?.firstOrNull()?.thumbnail, isOioProduct, 0.0f, isOwnTrade, goods, from)

    /**
     * The tree has no sheet of its own for this prompt: it opens the review form for the goods with
     * the preselected rating, which is where the prompt leads. Without goods nothing opens.
     */
    override fun showNotificationSheet(
        title: String,
        body: String?,
        buttonText: String?,
        isCancellable: Boolean,
        defaultSelectedGoodsRating: Float,
        noShowFeedback: Boolean,
        filteredGoods: Goods?,
        source: String
    ) {
        // Returns early without navigating when filteredGoods is null.
        val goods = filteredGoods ?: return
        // isOioProduct is always false on this path. goods.isOwnTradeMark == true treats a null
        // flag as false.
        openWriteReview(
            goods.id,
            goods.title,
            goods.pictures?.firstOrNull()?.thumbnail,
            false,
            defaultSelectedGoodsRating,
            goods.isOwnTradeMark == true,
            goods,
            source
        )
    }

    override fun closeScreen() {
        // Takes a destination id rather than an action id, namely the one ReviewNavigationActions
        // registers for AllReviewsFragment. The back stack is popped back to that screen.
        navigatorDelegate.popBackStackUntil(R.id.global_all_reviews, false)
    }

    override fun openReviewReport(args: ReviewReportArgs) {
        navigatorDelegate.navigate(
            R.id.action_goto_review_report,
            bundleOf("KEY_ARGS" to args)
        )
    }

    /**
     * The two keys differ in spelling (RIVEW, RIVIEW). Each must match what the criteria sheet
     * reads.
     */
    override fun openCriteriaFilter(criteria: CriteriaModel, reviewsSelectedCriteria: ReviewsSelectedCriteria) {
        navigatorDelegate.navigate(
            R.id.action_global_review_criteria_bottom_sheet,
            bundleOf(
                "WRITE_RIVEW_BOTTOM_SHEET_CRITERIA" to criteria,
                "WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_SELECTED" to reviewsSelectedCriteria
            )
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        navigatorDelegate.navigate(
            R.id.action_global_my_questions_and_answers_fragment,
            bundleOf(
                "KEY_ARGS" to visible
            )
        )
    }

    /**
     * A null reviewId or productId is stored as a null entry, so the sheet sees the key with no
     * value.
     */
    override fun openReviewComments(reviewId: String?, productId: String?, needShowDelete: Boolean) {
        navigatorDelegate.navigate(
            R.id.action_global_all_reviews_bottom_sheet,
            bundleOf(
                "ALL_REVIWS_BOTTOM_SHEET_NEED_SHOW_DELETE" to needShowDelete,
                "ALL_REVIWS_BOTTOM_SHEET_REVIEW_ID" to reviewId,
                "ALL_REVIWS_BOTTOM_SHEET_PRODUCT_ID" to productId
            )
        )
    }

    override fun openReviewSortOptions(selectedSort: ReviewSortSelections) {
        navigatorDelegate.navigate(
            R.id.action_global_sort_reviews_bottom_sheet,
            bundleOf(
                "PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED" to selectedSort
            )
        )
    }

    override fun openReviewEditor(
        selectProduct: Goods?,
        lastGoogs: Goods?,
        selectedProductId: String?,
        lastSelectedItem: Goods?,
        gifKey: String?,
        productId: String?,
        filterId: String?,
        reviewId: String?,
        fromComments: String?,
        from: String
    ) {
        // Up to three Goods objects go through exchanger under separate keys, and each is stored
        // only when it is non-null. All are stored before navigate.
        if (lastGoogs != null) exchanger.setValueForKey(lastGoogs, "GOODS_FOR_NEW_REVIEW")
        if (lastSelectedItem != null) exchanger.setValueForKey(lastSelectedItem, "BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE")
        if (selectProduct != null) exchanger.setValueForKey(selectProduct, "GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT")

        // Opens the all-reviews screen. gifKey is stored under
        // BASKET_STATUS_FOR_NEW_INITIAL_VARIANT_ID and fromComments under
        // ALL_REVIEW_ESTIMATED_VALUE. Any null String arguments are kept as null entries.
        navigatorDelegate.navigate(
            R.id.action_global_all_reviews,
            bundleOf(
                "BASKET_STATUS_FOR_NEW_SELECTED_PRODUCT_ID" to selectedProductId,
                "BASKET_STATUS_FOR_NEW_INITIAL_VARIANT_ID" to gifKey,
                "BASKET_STATUS_FOR_NEW_PRODUCT_ID" to productId,
                "BASKET_STATUS_FOR_NEW_FILTER_ID" to filterId,
                "ALL_REVIEW_OPEN_FROM" to from,
                "ALL_REVIEW_ESTIMATED_REVIEW_ID" to reviewId,
                "ALL_REVIEW_ESTIMATED_VALUE" to fromComments
            )
        )
    }
}
