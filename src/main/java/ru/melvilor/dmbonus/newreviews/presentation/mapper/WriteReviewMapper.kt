/*
 * Builds the recycler item list for the review-writing screen, plus the separate send-button and
 * toolbar states. mapContent calls the private section mappers in a fixed order: product, rating,
 * criteria, feedback texts, media, user data, anonymous switcher. Most sections hand item
 * construction to WriteFeedbackCommonMapper, passing it strings from ResourceManager and callbacks
 * bound to WriteReviewClicks. The only state the mapper keeps is a lazily read feature flag, which
 * switches the media labels between photo-only and photo-and-video wording. The review-text
 * validation error is applied here to the main text field, while the name and email errors are
 * translated for the common mapper's user-data section.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.internal.ads.dn
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.nav.WriteReviewArgs
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaType
import ru.melvilor.dmbonus.model.reviews3.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.newreviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class WriteReviewMapper(
    private val resManager: ResourceManager,
    private val commonMapper: WriteFeedbackCommonMapper,
    private val feature: FeatureFlags,
) {
    /**
     * Current review input. rating is nullable and goes unchanged to the rating widget. The three
     * strings fill the main, strengths and weaknesses text fields.
     */
    data class ReviewData(
        val rating: Float?,
        val generalImpression: String,
        val strengths: String,
        val weaknesses: String
    )

    /**
     * Used only by the fallback size branch of mapReviewCriteria, which runs when there are no
     * review3 criteria and the product is an Oio product.
     */
    data class ReviewCriteriaData(
        val sizeText: String,
        val sizeConformityText: String,
        val hasBoughtSizes: Boolean,
    )

    /**
     * Each entry in criteria becomes one field. selectedCriteria.criteria is looked up with the
     * criterion object itself as the key, so lookups depend on CriteriaModel equality.
     */
    data class Review3CriteriaData(
        val criteria: List<CriteriaModel>,
        val selectedCriteria: ReviewsSelectedCriteria,
    )

    /**
     * ReviewText marks only the main feedback field. The other three are forwarded to the common
     * mapper's user-data section through mapError.
     */
    sealed interface ValidationError {
        object ReviewText: ValidationError
        object Email: ValidationError
        object FirstName: ValidationError
        object LastName: ValidationError
    }

    companion object {
        /**
         * Prefix for every item id that this class builds itself, for example
         * "write_review_main_text" or "write_review_" followed by a criterion id.
         */
        private const val ITEM_ID_PREFIX = "write_review"
    }

    /**
     * Read once, on the first media mapping, and then kept for the life of this mapper, so a later
     * change to the flag does not change the labels of an existing instance.
     */
    private val isNewReview3VideosEnabled by lazy { feature.isEnabled(FeatureFlag.Reviews3Videos) }

    /**
     * Rebuilds the whole list from the passed state on each call. A section may add nothing, for
     * example the criteria section when there are no criteria and the product is not an Oio
     * product. The anonymous switcher is a single item, so it is added rather than appended as a
     * list.
     */
    fun mapContent(
        args: WriteReviewArgs,
        isAnonymous: Boolean,
        media: List<ReviewMediaItem.State>,
        maxMedia: Int,
        userData: WriteFeedbackCommonMapper.UserData,
        reviewData: ReviewData,
        reviewCriteriaData: ReviewCriteriaData,
        review3CriteriaData: Review3CriteriaData,
        validationErrors: Set<ValidationError>,
        scrollKeeperProvider: ScrollKeeper.Provider,
        writeReviewClicks: WriteReviewViewModel.WriteReviewClicks,
    ): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            addAll(mapProduct(args))
            addAll(mapRating(reviewData, writeReviewClicks::saveRating))
            addAll(mapReviewCriteria(args, reviewCriteriaData, review3CriteriaData, writeReviewClicks))
            addAll(mapFeedbackTexts(args, reviewData, writeReviewClicks, validationErrors))
            addAll(mapMedia(args, media, maxMedia, scrollKeeperProvider, writeReviewClicks))
            addAll(mapUserData(userData, validationErrors))
            add(mapAnonymousSwitcher(isAnonymous, writeReviewClicks))
        }
    }

    private fun mapProduct(args: WriteReviewArgs): List<RecyclerItem> {
        return commonMapper.mapProduct(
            productModel = args.product,
        )
    }

    private fun mapAnonymousSwitcher(
        isAnonymous: Boolean,
        writeReviewClicks: WriteReviewViewModel.WriteReviewClicks,
    ): RecyclerItem {
        return commonMapper.mapAnonymousSwitcher(
            isAnonymous = isAnonymous,
            onCheckboxChanged = writeReviewClicks::switchSelectedChanged,
        )
    }

    private fun mapUserData(
        data: WriteFeedbackCommonMapper.UserData,
        validationErrors: Set<ValidationError>,
    ): List<RecyclerItem> {
        // mapNotNull drops ReviewText, so a set {ReviewText, Email} reaches the common mapper as
        // {Email}.
        return commonMapper.mapUserData(
            userData = data,
            validationErrors = validationErrors
                .mapNotNull(::mapError)
                .toSet(),
        )
    }

    /**
     * The when is exhaustive over the sealed interface, so adding a new ValidationError forces a
     * decision here about whether it belongs to the user-data section.
     */
    private fun mapError(
        error: ValidationError
    ): WriteFeedbackCommonMapper.UserDataValidationError? {
        return when (error) {
            is ValidationError.Email -> WriteFeedbackCommonMapper.UserDataValidationError.Email
            is ValidationError.FirstName -> WriteFeedbackCommonMapper.UserDataValidationError.FirstName
            is ValidationError.LastName -> WriteFeedbackCommonMapper.UserDataValidationError.LastName
            is ValidationError.ReviewText -> null
        }
    }

    /**
     * Each of the three labels is chosen separately from the same flag. isOwn comes from
     * args.isOwnTrade, and the media limit is passed as maxPhotos.
     */
    private fun mapMedia(
        args: WriteReviewArgs,
        photos: List<ReviewMediaItem.State>,
        maxMedia: Int,
        scrollKeeperProvider: ScrollKeeper.Provider,
        writeReviewClicks: WriteReviewViewModel.WriteReviewClicks,
    ): List<RecyclerItem> {
        return commonMapper.mapMedia(
            title = if (isNewReview3VideosEnabled) {
                resManager.getString(R.string.new_reviews_photos_and_videos)
            } else {
                resManager.getString(R.string.new_reviews_photos)
            },
            maxMediaText = if (isNewReview3VideosEnabled) {
                resManager.getString(R.string.new_reviews_media_max)
            } else {
                resManager.getString(R.string.new_reviews_photos_max)
            },
            buttonText = if (isNewReview3VideosEnabled) {
                resManager.getString(R.string.new_reviews_add_photo_or_video)
            } else {
                resManager.getString(R.string.write_product_question_add_photo)
            },
            isOwn = args.isOwnTrade,
            photos = photos,
            maxPhotos = maxMedia,
            scrollKeeperProvider = scrollKeeperProvider,
            onAddClick = writeReviewClicks::addMediaClicked,
        )
    }

    private fun mapFeedbackTexts(
        args: WriteReviewArgs,
        data: ReviewData,
        writeReviewClicks: WriteReviewViewModel.WriteReviewClicks,
        validationErrors: Set<ValidationError>,
    ): List<RecyclerItem> {
        // Only the main text field gets an error text and a validation-derived widget state. Its
        // error colour is regular for Oio products and leading otherwise. Strengths and weaknesses
        // are always ENABLED with no error text.
        return mutableListOf<RecyclerItem>().apply {
            add(
                commonMapper.mapFeedbackText(
                    id = "${ITEM_ID_PREFIX}_main_text",
                    text = data.generalImpression,
                    hint = resManager.getString(R.string.new_reviews_write_common_emotions),
                    errorText = resManager.getString(R.string.write_review_common_error),
                    errorColor = if (args.isOioProduct) {
                        Colors.regular
                    } else {
                        Colors.leading
                    },
                    widgetState = commonMapper.mapWidgetState(ValidationError.ReviewText, validationErrors),
                    onTextChanged = writeReviewClicks::commonOnTextChanged,
                )
            )
            add(
                commonMapper.mapFeedbackText(
                    id = "${ITEM_ID_PREFIX}_strengths",
                    text = data.strengths,
                    hint = resManager.getString(R.string.new_reviews_write_strengths),
                    errorText = null,
                    errorColor = Colors.regular,
                    widgetState = WidgetState.ENABLED,
                    onTextChanged = writeReviewClicks::strengthsOnTextChanged,
                )
            )
            add(
                commonMapper.mapFeedbackText(
                    id = "${ITEM_ID_PREFIX}_weaknesses",
                    text = data.weaknesses,
                    hint = resManager.getString(R.string.new_reviews_write_weaknesses),
                    errorText = null,
                    errorColor = Colors.regular,
                    widgetState = WidgetState.ENABLED,
                    onTextChanged = writeReviewClicks::weaknessesOnTextChanged,
                )
            )
        }
    }

    /**
     * Puts a padding item with the rating background before the rating widget, so the two always
     * appear together. A null rating is passed through unchanged.
     */
    private fun mapRating(
        data: ReviewData,
        ratingCallback: (Float) -> Unit,
    ): List<RecyclerItem> {
        return buildList {
            add(
                EmptyItem.State(
                    id = "${ITEM_ID_PREFIX}_rating_padding",
                    backgroundColor = Colors.rating,
                )
            )
            add(
                commonMapper.mapRating(
                    ratingCallback = ratingCallback,
                    rating = data.rating,
                    preTintColors = dn.e(),
                )
            )
        }
    }

    private fun mapReviewCriteria(
        args: WriteReviewArgs,
        data: ReviewCriteriaData,
        review3CriteriaData: Review3CriteriaData,
        writeReviewClicks: WriteReviewViewModel.WriteReviewClicks,
    ): List<RecyclerItem> {
        // Branch order sets the precedence. When any review3 criteria exist, the Oio size
        // selectors are never shown, even for Oio products.
        return when {
            review3CriteriaData.criteria.isNotEmpty() -> {
                mutableListOf<RecyclerItem>().apply {
                    review3CriteriaData.criteria.forEachIndexed { index, criteria ->
                        val isLast = index == review3CriteriaData.criteria.lastIndex
                        // type is compared with the enum's value. A criterion whose type matches
                        // none of these branches adds no item.
                        when (criteria.type) {
                            CriteriaType.MULTI.value,
                            CriteriaType.SINGLE.value -> {
                                // A criterion with no selection gives null text. Several selected
                                // values are joined with the default ", " separator, for example
                                // "S, M".
                                val selectedValue = review3CriteriaData.selectedCriteria.criteria[criteria]?.joinToString()
                                add(
                                    SelectItem.State(
                                        id = "${ITEM_ID_PREFIX}_${criteria.id}",
                                        title = criteria.name ?: "",
                                        text = selectedValue,
                                        size = SelectItem.Size.SIZE60,
                                        fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                                        barColor = if (isLast) Colors.trailing else Colors.middle,
                                        onItemClicked = { writeReviewClicks.gotoCriteriaSelection(criteria) }
                                    )
                                )
                            }
                            CriteriaType.TEXT.value -> {
                                val textStateValue = review3CriteriaData.selectedCriteria.criteria[criteria]?.toList()?.joinToString()
                                // The callback keeps only the second lambda argument, the new
                                // text, and reports it together with the criterion it belongs to.
                                // Existing values are joined as in the select branch.
                                add(
                                    commonMapper.mapFeedbackText(
                                        id = "${ITEM_ID_PREFIX}_${criteria.id}",
                                        text = textStateValue,
                                        hint = criteria.name ?: "",
                                        errorText = null,
                                        errorColor = if (isLast) Colors.trailing else Colors.middle,
                                        widgetState = WidgetState.ENABLED,
                                        onTextChanged = { _, text, _ -> writeReviewClicks.criteriaTextChanged(text, criteria)}
                                    )
                                )
                            }
                        }
                    }
                }
            }
            args.isOioProduct -> {
                mutableListOf<RecyclerItem>().apply {
                    // The size picker appears only when the user has bought sizes to choose from.
                    // The conformity picker is always added in this branch.
                    if (data.hasBoughtSizes) {
                        add(
                            SelectItem.State(
                                id = "${ITEM_ID_PREFIX}_size_selection",
                                title = data.sizeText,
                                size = SelectItem.Size.SIZE60,
                                fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                                barColor = Colors.leading,
                                onItemClicked = writeReviewClicks::gotoSizeSelection
                            )
                        )
                    }
                    add(
                        SelectItem.State(
                            id = "${ITEM_ID_PREFIX}_size_conformity_selection",
                            title = data.sizeConformityText,
                            size = SelectItem.Size.SIZE60,
                            fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                            barColor = if (isNotEmpty()) Colors.regular else Colors.leading,
                            onItemClicked = writeReviewClicks::gotoSizeConformitySelection
                        )
                    )
                }
            }
            else -> emptyList()
        }
    }

    /**
     * Built apart from the content list, so the button state can be updated without rebuilding the
     * items. The loading flags are passed through to the common mapper as they are.
     */
    fun mapSendButton(
        isLoading: Boolean,
        isEnabled: Boolean,
        isAnyPhotoLoading: Boolean,
        onSendButtonClick: (ButtonItem.State) -> Unit,
    ): ButtonItem.State {
        return commonMapper.mapSendButton(
            title = resManager.getString(R.string.new_reviews_write_send_review),
            isLoading = isLoading,
            isEnabled = isEnabled,
            isAnyPhotoLoading = isAnyPhotoLoading,
            onSendButtonClick = onSendButtonClick,
        )
    }

    /**
     * Only supplies the title string. The common mapper builds the toolbar state and attaches the
     * click handler.
     */
    fun mapToolbar(onToolbarClick: (View) -> Unit): DmToolbar.ToolbarState {
        return commonMapper.mapToolbar(
            title = resManager.getString(R.string.write_review_title),
            onToolbarClick = onToolbarClick,
        )
    }
}
