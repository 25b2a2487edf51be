/*
 * Builds the single product-page feedback row, showing rating, review count, questions and up to
 * three photos, and appends it to a recycler list. Two public entry points take different review
 * and question models. Each pulls out the same values: mean rating, review total, photo URLs, a
 * photo count and a question total. Both then hand these to one private builder. That builder
 * turns the values into display strings through ResourceManager and chooses click handlers.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviews
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMedia
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsResponse
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto as ApiReviewPhoto
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse as ApiQuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia as ApiReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no per-call state apart from the flag read once at construction, so one instance can be
 * reused for repeated list builds.
 */
class ProductPageFeedbackDelegate(
    feature: FeatureFlags,
    private val resManager: ResourceManager,
) {
    /**
     * Read once here, so a flag change after construction is not seen; it picks which Colors value
     * goes into the item's padding field.
     */
    private val isMokkaEnabled = feature.isEnabled(FeatureFlag.Mokka)

    /**
     * Adapter for the NewReviews model. A null reviewsData gives a null mean and 0 reviews, and
     * null questions give 0. Only ReviewPhoto entries survive the filter, so other media kinds
     * never reach the photo strip.
     */
    fun addReviewsQuestionsBlock(
        items: MutableList<RecyclerItem>,
        reviewsData: NewReviews?,
        reviewAllMedia: List<ReviewMedia>,
        reviewPhotosTotal: Int,
        questionsData: QuestionsResponse?,
        ratingClicked: () -> Unit,
        onCreateQuestionsClick: () -> Unit,
        onAllQuestionsClick: () -> Unit,
        onReviewsPhotoCarouselGalleryClick: () -> Unit
    ) = addFeedbackItem(
        items, reviewsData?.stats?.mean, reviewsData?.stats?.total ?: 0,
        reviewAllMedia.filterIsInstance<ReviewPhoto>().map { it.imageUrl }, reviewPhotosTotal,
        questionsData?.meta?.total ?: 0, ratingClicked, onCreateQuestionsClick, onAllQuestionsClick,
        onReviewsPhotoCarouselGalleryClick
    )

    /** The product page's form: the reviews API's reviews, carousel media and questions. */
    fun addBlocks(
        list: MutableList<RecyclerItem>,
        productReviewsResponse: Reviews?,
        reviewMedia: List<ApiReviewMedia>,
        mediaPosition: Int,
        questionsResponse: ApiQuestionsResponse?,
        onReviewsRatingClick: () -> Unit,
        onCreateQuestionClick: () -> Unit,
        onAllQuestionsClick: () -> Unit,
        onReviewsMediaCarouselGalleryClick: () -> Unit
    ) = addFeedbackItem(
        list, productReviewsResponse?.stats?.mean, productReviewsResponse?.stats?.total ?: 0,
        reviewMedia.filterIsInstance<ApiReviewPhoto>().map { it.imageUrl }, mediaPosition,
        questionsResponse?.meta?.total ?: 0, onReviewsRatingClick, onCreateQuestionClick, onAllQuestionsClick,
        onReviewsMediaCarouselGalleryClick
    )

    /**
     * Appends exactly one ProductFeedbackItem.State to items. The ids are constant strings, so
     * each call produces items with identical ids.
     */
    private fun addFeedbackItem(
        items: MutableList<RecyclerItem>,
        mean: Double?,
        reviewsTotal: Int,
        photoUrls: List<String>,
        reviewPhotosTotal: Int,
        questionsTotal: Int,
        ratingClicked: () -> Unit,
        onCreateQuestionsClick: () -> Unit,
        onAllQuestionsClick: () -> Unit,
        onReviewsPhotoCarouselGalleryClick: () -> Unit
    ) {
        val rating = kotlin.run {
            // A mean of exactly 0.0 is treated like null and shows the no-rating string. Otherwise
            // the mean is formatted to one decimal in the default locale, so 4.26 becomes 4.3 with
            // the locale's decimal separator.
            mean?.takeIf { it != 0.0 }?.let { ratingValue ->
                String.format(
                    "%.1f",
                    ratingValue
                )
            } ?: resManager.getString(R.string.product_feedback_no_rating_value)
        }
        val reviews = kotlin.run {
            if (reviewsTotal == 0) {
                resManager.getString(R.string.product_card_new_no_reviews)
            } else {
                // The real count always picks the plural form. The shown number is capped, so
                // 12000 reviews keep the plural chosen by 12000 but pass the max-value string as
                // the format argument instead of the number.
                resManager.getPlural(
                    R.plurals.review_plurals,
                    reviewsTotal,
                    reviewsTotal.takeIf { it <= 9999 }
                        ?: resManager.getString(R.string.product_feedback_max_rating_value)
                )
            }
        }
        val questions = kotlin.run {
            if (questionsTotal == 0) resManager.getString(R.string.product_card_questions_create) else
                resManager.getPlural(
                    R.plurals.product_card_questions_pattern,
                    questionsTotal,
                    questionsTotal
                )
        }

        // целый блок для фотографий
        val photosData = photoUrls
            .take(3)
            .map { ImageValue.Url(it) }
            .let { photosList ->
                ProductFeedbackPhotosItem.State(
                    id = "ProductFeedbackPhotosItem",
                    photos = photosList,
                    moreCount = (reviewPhotosTotal - photosList.size)
                        .takeIf { it > 0 }
                        ?.let { "+$it" }
                        .orEmpty(),
                    borderWidth = ViewDimension.Dp(2)
                )
            }
        // moreCount counts only photos beyond those shown, so a total of 10 with 3 URLs gives
        // "+7", and a total of 3 or less gives an empty string. questionsValue still shows "0"
        // when there are no questions.
        items.add(
            ProductFeedbackItem.State(
                id = "ProductFeedbackItem",
                ratingValue = rating,
                ratingHint = reviews,
                questionsValue = questionsTotal.toString(),
                questionsHint = questions,
                photosState = photosData,
                padding = if (isMokkaEnabled) Colors.mokkaColor else Colors.defaultColor,
                onRatingClick = ratingClicked,
                onQuestionsClick = if (questionsTotal == 0) onCreateQuestionsClick else onAllQuestionsClick,
                onPhotosClick = onReviewsPhotoCarouselGalleryClick
            )
        )
    }
}
