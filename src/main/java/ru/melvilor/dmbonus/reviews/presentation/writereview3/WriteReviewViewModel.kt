/*
 * Runs a form screen for writing a product review. It holds the rating, three review texts, the
 * anonymous switch and the validation errors, and rebuilds them into a flat list of recycler item
 * states in contentItems. The toolbar, send button, scroll-to-error and keyboard signals go out as
 * separate flows. start() must run first: it sets the toolbar and button and launches the user
 * load plus a criteria or size load. The list stays empty until that load's completion callback
 * clears criteriaLoading. WriteReviewClicks writes edits back into fields or delegates, and
 * sending validates, rebuilds, saves the user, then posts through the common delegate's job.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.setMembership as addOrRemove
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.reviews.model.WriteReviewArgs
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate as MediaLoadDelegate
import ru.melvilor.dmbonus.reviews.delegates.ConditionalOpenReviewCallback
import ru.melvilor.dmbonus.reviews.delegates.OpenReviewCallback
import ru.melvilor.dmbonus.reviews.delegates.ReviewCriteriaViewModel as ReviewCriteriaDelegate
import ru.melvilor.dmbonus.reviews.delegates.ReviewUserFormViewModel as UserDataDelegate
import ru.melvilor.dmbonus.reviews.delegates.LoadCriteriaCoroutine
import ru.melvilor.dmbonus.reviews.delegates.LoadSizesCoroutine
import ru.melvilor.dmbonus.reviews.delegates.LoadUserSelfCoroutine
import ru.melvilor.dmbonus.reviews.delegates.PostReviewEnqueuer
import ru.melvilor.dmbonus.reviews.delegates.ReviewViewModel as WriteReviewCommonDelegate
import ru.melvilor.dmbonus.reviews.presentation.mapper.EmailFieldKey as EmailError
import ru.melvilor.dmbonus.reviews.presentation.mapper.FirstNameFieldKey as FirstNameError
import ru.melvilor.dmbonus.reviews.presentation.mapper.LastNameFieldKey as LastNameError
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewFormMapper as ReviewItemsMapper
import ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMapper
import ru.melvilor.dmbonus.reviews.presentation.writereview3.state.WriteReviewScreenState
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewsInteractor2
import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaRequest
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.ReviewVideoRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewData
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaType
import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.isAnimationsEnabled
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Also serves as the media delegate's view, supplying upload calls, error texts and the insert
 * position, and as a scroll keeper provider for the recycler.
 */
class WriteReviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val reviewsInteractor: ReviewsInteractor2,
    private val mapper: WriteReviewMapper,
    private val resManager: ResourceManager,
    private val userDataDelegate: UserDataDelegate,
    private val mediaLoadDelegate: MediaLoadDelegate,
    private val writeReviewCommonDelegate: WriteReviewCommonDelegate,
    private val reviewCriteriaDelegate: ReviewCriteriaDelegate,
    val feature: FeatureFlags,
    private val analytics: Analytics
) : BaseViewModel(savedStateHandle), MediaLoadDelegate.MediaDelegateView, ScrollKeeper.Provider {

    override val reviewTarget = MediaLoadDelegate.ReviewTarget.REVIEW

    /**
     * New media is appended after the existing attachments, so with two attachments the next one
     * goes to position 2.
     */
    override val insertPosition get() = mediaLoadDelegate.mediaItems.toList().size

    override val designVersion = ReviewMediaItem.State.Design.Version2
    override fun getErrorText(): String = resManager.getString(R.string.write_product_question_photo_error)
    override fun getFallbackMessage(): String? = resManager.getString(R.string.new_review_unavailable_original_video_error_message)
    override fun getExtraMessage(): String? = resManager.getString(R.string.new_review_unavailable_compressed_video_error_message)

    /**
     * Each upload returns only the server id of the uploaded object, and the progress callback is
     * passed through unchanged.
     */
    override suspend fun compressAndUpload(file: File, callback: ConditionalOpenReviewCallback): String = reviewsInteractor.uploadVideo(file) { callback.invoke(it) }.id
    override suspend fun uploadMedia(file: File): String = reviewsInteractor.uploadVideoPreviewImage(file).id
    override suspend fun uploadFile(file: File, callback: OpenReviewCallback): String = reviewsInteractor.uploadPhoto(file) { callback.invoke(it) }.id

    /**
     * Matches the literal limit of 6 passed to buildMediaItems, so the delegate and the media
     * block agree on the cap.
     */
    override val maxItemCount: Int = 6

    /**
     * Without navigation args under "KEY_ARGS", a default args object is used: not OIO, not
     * sizable, rating 0.
     */
    private val args: WriteReviewArgs = savedStateHandle.get<WriteReviewArgs>("KEY_ARGS")
        ?: WriteReviewArgs(ReviewProduct("", "", ""), false, 0.0f, false, "", false)

    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    val sendButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val sendButtonStateFlow = sendButtonState.asStateFlow()

    val contentItems = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val contentItemsFlow = contentItems.asStateFlow()

    /**
     * extraBufferCapacity of 1 lets tryEmit succeed without suspending while a collector is slow;
     * one pending index is held.
     */
    val scrollToErrorEvents = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val scrollToErrorFlow = scrollToErrorEvents.asSharedFlow()

    /**
     * Conflated, so several signals sent before the view collects merge into one.
     */
    private val sendRequests = Channel<Unit>(capacity = Channel.CONFLATED)
    val sendRequestFlow = sendRequests.receiveAsFlow()

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    // Data

    val writeReviewClicks = WriteReviewClicks()

    /**
     * Filled by goodsListener from the exchanger; start() reads it once when launching the
     * criteria or size load.
     */
    internal var goods: Goods? = null

    private var rating: Float? = null

    private var generalImpression: String = ""
    private var strengths: String = ""
    private var weaknesses: String = ""

    /**
     * Insertion-ordered and duplicate-free; it is written to and restored from the saved screen
     * state.
     */
    private val validationErrors: LinkedHashSet<WriteReviewMapper.ValidationError> = linkedSetOf()

    /**
     * isSending gates the send button, and isPosting is the anonymous switch value, saved as
     * isAnonymous and sent in the post request.
     */
    private var isSending: Boolean = false
    private var isPosting: Boolean = false

    /**
     * While true, buildReviewContent does nothing, so no list is shown before criteria or sizes
     * finish loading.
     */
    private var criteriaLoading: Boolean = true

    /**
     * The delegates are initialised before any state is read. The rating is taken from the args
     * first, then replaced by the saved screen state if one exists, so a restored rating wins over
     * args.setRating.
     */
    init {
        initDelegates(userDataDelegate, mediaLoadDelegate, writeReviewCommonDelegate, reviewCriteriaDelegate)

        if (rating == null) {
            rating = args.setRating
        }
        savedStateHandle.get<WriteReviewScreenState>("WRITE_REVIEW_SCREEN_STATE_KEY")?.let {
            rating = it.rating; generalImpression = it.generalImpression; strengths = it.strengths
            weaknesses = it.weaknesses; isPosting = it.isAnonymous; validationErrors.addAll(it.validationErrors)
        }
    }

    /**
     * Snapshot of the restorable form fields, matching what init reads back from
     * "WRITE_REVIEW_SCREEN_STATE_KEY".
     */
    val savedScreenState get() = WriteReviewScreenState(rating, generalImpression, strengths, weaknesses, isPosting, validationErrors)

    /** The posting delegate's pop requests (after a sent review). */
    val popEvents get() = writeReviewCommonDelegate.events

    fun popStack() {
        nav.pop()
    }

    /** Opens the "review sent" screen (the reviews navigator's action_global_successfully_sent_review). */
    fun showSuccessfullyScreen() = reviewCriteriaDelegate.navReview.openSignIn()

    /**
     * Any value that isn't Goods clears goods to null instead of failing.
     */
    private val goodsListener = { value: Any? ->
        goods = value as? Goods
    }

    private val videosEnabled by lazy { false /* no Reviews3Videos in FeatureFlag: a flag's default there is off */ }
    /**
     * Lazy, so the flag is read once, on first use in postReview.
     */
    private val criteriasEnabled by lazy { feature.isEnabled(FeatureFlag.Reviews3Criterias) }

    /**
     * Order matters: the toolbar and send button appear at once, while buildReviewContent is a
     * no-op until loading completes and onReviewCriteriaLoadComplete rebuilds.
     */
    override fun start() {
        super.start()
        exchanger.subscribe("GOODS_FOR_WRITE_REVIEW", goodsListener)

        val toolbarState = ReviewItemsMapper.createToolbarState(
            title = resManager.getString(R.string.write_review_title),
            onToolbarClick = writeReviewClicks::onToolbarClick
        )
        // The local has the same name as the flow, so the assignment has to go through this.
        this.toolbarState.value = toolbarState

        updateSendButton()

        buildReviewContent()

        val userDataDelegate = userDataDelegate
        userDataDelegate.delegateScope.launch { LoadUserSelfCoroutine(userDataDelegate).load() }
        val product = args.product
        val isOioProduct = args.isOioProduct
        // Captures goods as it is at start; a later exchanger update does not reach the already
        // launched load.
        val goods = goods
        val onLoadComplete: () -> Unit = ::onReviewCriteriaLoadComplete
        val reviewCriteriaDelegate = reviewCriteriaDelegate
        val isCriteriasEnabled = reviewCriteriaDelegate.criteriaFeatureEnabled
        // Three cases. With criteria disabled and a non-OIO product, there is nothing to load and
        // the content builds at once. With criteria enabled, criteria are loaded for any product.
        // Otherwise (an OIO product with criteria disabled), size options are loaded.
        if (!isOioProduct && !isCriteriasEnabled) {
            onLoadComplete()
        } else if (isCriteriasEnabled) {
            reviewCriteriaDelegate.delegateScope.launch {
                LoadCriteriaCoroutine(goods, product.productId, reviewCriteriaDelegate, onLoadComplete)()
            }
        } else {
            reviewCriteriaDelegate.delegateScope.launch {
                LoadSizesCoroutine(goods, product.productId, reviewCriteriaDelegate, onLoadComplete)()
            }
        }
    }

    /**
     * Both loaders call this on completion; it unlocks and performs the first real build.
     */
    private fun onReviewCriteriaLoadComplete() {
        criteriaLoading = false
        buildReviewContent()
    }

    override fun reload() {
        // Nothing to do now
    }

    /**
     * Drops the exchanger subscription made in start().
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.unsubscribe("GOODS_FOR_WRITE_REVIEW")
    }

    override fun updateView() {
        buildReviewContent()
    }

    /**
     * Rebuilds the whole list from current state on every call. It adds, in order, the product
     * rows, rating, criteria or size selectors, three text fields, media, user data and the
     * anonymous switch, then publishes the list at once.
     */
    fun buildReviewContent() {
        if (criteriaLoading) return

        val isPosting = this.isPosting

        val mediaAttachments = mediaLoadDelegate.mediaItems.toList()
        val userDataDelegate = userDataDelegate

        // The three "is empty" flags are true when the signed-in profile lacks that value, and the
        // three empty lambdas fill the mapper's remaining callbacks.
        val userDataHolder = ReviewItemsMapper.UserData(
            userDataDelegate.authorized != null,
            userDataDelegate.authorized?.user?.email.isNullOrEmpty(),
            userDataDelegate.getFirstName().isNullOrEmpty(),
            userDataDelegate.getLastName().isNullOrEmpty(),
            userDataDelegate.email,
            userDataDelegate.name,
            userDataDelegate.surname,
            writeReviewClicks::emailOnTextChanged,
            writeReviewClicks::firstNameOnTextChanged,
            writeReviewClicks::lastNameOnTextChanged,
            {}, {}, {}
        )

        val rating = this.rating
        val reviewDataHolder = WriteReviewMapper.ReviewData(
            generalImpression = generalImpression,
            strengths = strengths,
            rating = rating,
            weaknesses = weaknesses
        )

        // With a selected option of size "M", the label is the size caption plus " M". With
        // nothing selected and options S and L, the last one ("L") is shown. With no options, only
        // the caption is shown.
        val consumerSize = reviewCriteriaDelegate.run {
            when {
                selectedSizeOption != null -> "${resManager.getString(R.string.new_reviews_write_size)} ${selectedSizeOption?.size}"
                sizeOptions.isNotEmpty() -> "${resManager.getString(R.string.new_reviews_write_size)} ${sizeOptions.lastOrNull()?.size}"
                else -> resManager.getString(R.string.new_reviews_write_size)
            }
        }
        // selectedSizes supplies a string resource id through value; without a selection, the
        // default conformity caption is used.
        val compliance = reviewCriteriaDelegate.run {
            resManager.getString(selectedSizes?.value ?: R.string.new_reviews_write_size_conformity)
        }
        // The size picker appears only when there are at least two options to choose from.
        val showSizeSelector = reviewCriteriaDelegate.sizeOptions.size > 1
        val reviewCriteriaHolder = WriteReviewMapper.ReviewCriteriaData(
            sizeText = consumerSize,
            sizeConformityText = compliance,
            hasBoughtSizes = showSizeSelector,
            isSizable = args.isSizable
        )
        val criterias = reviewCriteriaDelegate.criteriaModels
        val review3CriteriaHolder = WriteReviewMapper.Review3CriteriaData(
            criteria = criterias,
            selectedCriteria = reviewCriteriaDelegate.selectedCriteria
        )

        val args = args
        val itemsMapper = mapper.commonMapper
        val items = ArrayList<RecyclerItem>()
        // Product rows always come first, so they sit at the top of the list.
        items.addAll(itemsMapper.buildProductItems(args.product))

        // Rating block
        val ratingItems = ArrayList<RecyclerItem>()
        ratingItems.add(EmptyItem.State("write_review_rating_padding", padding = Dimens2.ratingPadding))
        // The animated rating picture is used only when system animations are on.
        val imageType = if (isAnimationsEnabled(resManager.context)) {
            SelectRatingItem.State.ImageType.Animated
        } else {
            SelectRatingItem.State.ImageType.Static
        }
        ratingItems.add(
            SelectRatingItem.State(
                "write_product_feedback_select_rating",
                writeReviewClicks::saveRating,
                imageType,
                rating ?: 0f
            )
        )
        items.addAll(ratingItems)

        // Criteria block: loaded criterias, or size selectors for OIO products
        val criteriaItems = ArrayList<RecyclerItem>()
        // criteriaBlock starts as the live criteriaItems list, so items added below are included.
        // It is replaced only in the branch with nothing to show.
        var criteriaBlock: List<RecyclerItem> = criteriaItems
        if (criterias.isNotEmpty()) {
            val lastIndex = criterias.size - 1
            criterias.forEachIndexed { index, model ->
                val selectedCriterias = review3CriteriaHolder.selectedCriteria
                // Only MULTI, SINGLE and TEXT types produce a row; any other type value adds
                // nothing.
                when (model.type) {
                    CriteriaType.MULTI.value, CriteriaType.SINGLE.value -> {
                        // Selected values are joined with the default ", " separator, so {"Red",
                        // "Blue"} shows "Red, Blue". No selection gives a null value.
                        val value = selectedCriterias.criteria[model]?.joinToString()
                        criteriaItems.add(
                            SelectItem.State(
                                id = "write_review_${model.id}",
                                label = model.name ?: "",
                                value = value,
                                size = SelectItem.Size.LARGE,
                                fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                                isErrorState = false,
                                isFocused = false,
                                margins = if (index == lastIndex) Dimens2.lastItemPadding else Dimens2.itemPadding,
                                onClick = { writeReviewClicks.gotoSelectCriteria(model) }
                            )
                        )
                    }
                    CriteriaType.TEXT.value -> {
                        val value = selectedCriterias.criteria[model]?.toList()?.joinToString()
                        criteriaItems.add(
                            ReviewItemsMapper.createTextFieldState(
                                "write_review_${model.id}",
                                value,
                                model.name ?: "",
                                null,
                                if (index == lastIndex) Dimens2.lastItemPadding else Dimens2.itemPadding,
                                WidgetState.ENABLED,
                                { _, _, newValue -> writeReviewClicks.onCriteriaTextChanged(model, newValue) }
                            )
                        )
                    }
                }
            }
        } else if (!args.isOioProduct) {
            // A non-OIO product without loaded criteria gets no criteria or size block at all.
            criteriaBlock = emptyList()
        } else {
            // OIO products get the size picker only when showSizeSelector holds, but they always
            // get the conformity selector.
            if (showSizeSelector) {
                criteriaItems.add(
                    SelectItem.State(
                        id = "write_review_size_selection",
                        label = consumerSize,
                        size = SelectItem.Size.LARGE,
                        fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                        isErrorState = false,
                                isFocused = false,
                        margins = Dimens2.blockPadding,
                        onClick = writeReviewClicks::gotoSizeSelection
                    )
                )
            }
            criteriaItems.add(
                SelectItem.State(
                    id = "write_review_size_conformity_selection",
                    label = compliance,
                    size = SelectItem.Size.LARGE,
                    fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                    isErrorState = false,
                                isFocused = false,
                    margins = if (criteriaItems.isNotEmpty()) Dimens2.smallBlockPadding else Dimens2.blockPadding,
                    onClick = writeReviewClicks::gotoSizeConformitySelection
                )
            )
        }
        items.addAll(criteriaBlock)

        // Text block
        val textItems = ArrayList<RecyclerItem>()
        val mapperResources = resManager
        textItems.add(
            ReviewItemsMapper.createTextFieldState(
                "write_review_main_text",
                reviewDataHolder.generalImpression,
                mapperResources.getString(R.string.new_reviews_write_common_emotions),
                mapperResources.getString(R.string.write_review_common_error),
                if (args.isOioProduct) Dimens2.smallBlockPadding else Dimens2.blockPadding,
                ReviewItemsMapper.resolveFieldState(validationErrors, WriteReviewMapper.ValidationError.ReviewText),
                writeReviewClicks::commonOnTextChanged
            )
        )
        textItems.add(
            ReviewItemsMapper.createTextFieldState(
                "write_review_strengths",
                reviewDataHolder.strengths,
                mapperResources.getString(R.string.new_reviews_write_strengths),
                null,
                Dimens2.smallBlockPadding,
                WidgetState.ENABLED,
                writeReviewClicks::strengthsOnTextChanged
            )
        )
        textItems.add(
            ReviewItemsMapper.createTextFieldState(
                "write_review_weaknesses",
                reviewDataHolder.weaknesses,
                mapperResources.getString(R.string.new_reviews_write_weaknesses),
                null,
                Dimens2.smallBlockPadding,
                WidgetState.ENABLED,
                writeReviewClicks::weaknessesOnTextChanged
            )
        )
        items.addAll(textItems)

        // Media block
        val mediaTitle = if (videosEnabled) {
            mapperResources.getString(R.string.new_reviews_photos_and_videos)
        } else {
            mapperResources.getString(R.string.new_reviews_photos)
        }
        val mediaSubtitle = if (videosEnabled) {
            mapperResources.getString(R.string.new_reviews_media_max)
        } else {
            mapperResources.getString(R.string.new_reviews_photos_max)
        }
        val addMediaText = if (videosEnabled) {
            mapperResources.getString(R.string.new_reviews_add_photo_or_video)
        } else {
            mapperResources.getString(R.string.write_product_question_add_photo)
        }
        items.addAll(
            itemsMapper.buildMediaItems(
                mediaTitle,
                mediaSubtitle,
                addMediaText,
                mediaAttachments,
                6,
                this,
                writeReviewClicks::addMediaClicked
            )
        )

        // User data block
        val userDataErrors = validationErrors.mapNotNull { error ->
            when (error) {
                is WriteReviewMapper.ValidationError.Email -> EmailError
                is WriteReviewMapper.ValidationError.FirstName -> FirstNameError
                is WriteReviewMapper.ValidationError.LastName -> LastNameError
                else -> null
            }
        }
        items.addAll(itemsMapper.buildUserDataItems(userDataHolder, userDataErrors.toSet()))
        // The switch shows isPosting and reports changes through switchSelectedChanged.
        items.add(itemsMapper.buildAnonymousSwitch(writeReviewClicks::switchSelectedChanged, isPosting))

        contentItems.value = items
    }

    /**
     * Only the send button is refreshed, as it depends on the media upload state read in
     * updateSendButton.
     */
    override fun refresh3() {
        updateSendButton()
    }

    override fun onSuccess() {
        buildReviewContent()
    }

    /**
     * Enabled only when nothing is being sent and no media is uploading, and shown loading when
     * either holds. While a photo uploads, for example, the button is disabled with a spinner.
     */
    fun updateSendButton() {
        val isSending = isSending
        val state = mapper.commonMapper.buildSendButton(
            resManager.getString(R.string.new_reviews_write_send_review),
            !isSending && !mediaLoadDelegate.isUploading,
            true,
            isSending || mediaLoadDelegate.isUploading,
            this::onSendButtonClick
        )
        sendButtonState.value = state
    }

    /**
     * Entry points bound into the item states. Text handlers only store values without rebuilding,
     * so typing does not recreate the list.
     */
    inner class WriteReviewClicks {

        fun onToolbarClick(view: View) = onBackPressed()

        /**
         * Unlike text edits, a new rating triggers a full rebuild through updateView.
         */
        fun saveRating(rating: Float) {
            this@WriteReviewViewModel.rating = rating
            this@WriteReviewViewModel.updateView()
        }

        fun addMediaClicked() {
            mediaLoadDelegate.addMedia()
        }

        fun emailOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            userDataDelegate.email = newValue
        }

        fun firstNameOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            userDataDelegate.name = newValue
        }

        fun lastNameOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            userDataDelegate.surname = newValue
        }

        /**
         * The preselected size follows the same fallback as the displayed label: the selected
         * option, else the last option.
         */
        fun gotoSizeSelection(item: SelectItem.State) = reviewCriteriaDelegate.run {
            navReview.openQuestionPhotos(resManager.getString(R.string.new_reviews_write_select_size), selectedSizeOption?.size ?: sizeOptions.lastOrNull()?.size, ArrayList(sizeOptions.map { it.size }))
        }
        fun gotoSizeConformitySelection(item: SelectItem.State) = reviewCriteriaDelegate.run {
            // The conformity choices are offered in this fixed order, with the current
            // selectedSizes preselected.
            navReview.openReviewForm(resManager.getString(R.string.new_reviews_write_size_conformity), selectedSizes, listOf(ReviewSizes.UNDERSIZED, ReviewSizes.SLIGHTLY_UNDERSIZED, ReviewSizes.EXACT, ReviewSizes.OVERSIZED, ReviewSizes.SLIGHTLY_OVERSIZED))
        }

        fun gotoSelectCriteria(criteria: CriteriaModel) = reviewCriteriaDelegate.run { navReview.openCriteriaFilter(criteria, selectedCriteria) }
        fun onCriteriaTextChanged(criteria: CriteriaModel, newValue: String?) {
            // A text criterion is stored as a one-element set, and null input becomes an empty
            // string.
            reviewCriteriaDelegate.selectedCriteria.criteria[criteria] = mutableSetOf(newValue.orEmpty())
        }

        fun switchSelectedChanged(item: Boolean) {
            isPosting = !isPosting
        }

        fun commonOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            generalImpression = newValue.orEmpty()
        }

        fun strengthsOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            strengths = newValue.orEmpty()
        }

        fun weaknessesOnTextChanged(hasFocus: Boolean, oldValue: String?, newValue: String?) {
            weaknesses = newValue.orEmpty()
        }
    }

    /**
     * Signals the view through sendRequestFlow; it is used before validating a send and before
     * leaving the screen.
     */
    private fun hideKeyboard() {
        sendRequests.trySend(Unit)
    }

    /**
     * Marks sending first so the button disables before the request is built.
     */
    private fun postReview() {
        isSending = true
        updateSendButton()
        val items = mediaLoadDelegate.mediaItems.toList()
        // The size sent is the same one displayed: the selected option, else the last option, else
        // none.
        val sizeOption = reviewCriteriaDelegate.selectedSizeOption ?: reviewCriteriaDelegate.sizeOptions.lastOrNull()
        // Criteria go into the request only when the criteria flag is on; otherwise the field is
        // null.
        val criteria = if (criteriasEnabled) reviewCriteriaDelegate.selectedCriteria.criteria.map { (model, values) ->
            CriteriaModel(model.id, model.name, model.type, values.toList())
        } else null
        // Attachments without a video id are sent as photo ids. Those with one are sent as video
        // id plus preview image id pairs, with a missing id replaced by an empty string.
        val media = ReviewMediaRequest(items.filter { it.videoUploadId == null }.mapNotNull { it.imageUploadId },
            items.filter { it.videoUploadId != null }.map { ReviewVideoRequest(it.videoUploadId ?: "", it.imageUploadId ?: "") })
        val productId = args.product.productId
        // A missing rating is sent as 0, and empty strengths or weaknesses are sent as null.
        val request = ReviewPostRequest(productId, sizeOption?.productId, isPosting, ReviewData(rating ?: 0f,
            reviewCriteriaDelegate.selectedSizes, generalImpression, strengths.ifEmpty { null }, weaknesses.ifEmpty { null }, media, criteria))
        val common = writeReviewCommonDelegate
        // Any earlier send job is cancelled, so only one post runs at a time.
        common.sendJob?.cancel()
        common.sendJob = common.getDelegateScope().launch {
            // The completion callback clears isSending and restores the send button.
            PostReviewEnqueuer(request, common, productId) { isSending = false; updateSendButton() }.enqueue()
        }
    }

    /**
     * Validates the form, shows the result in the list, and only on success saves the user data
     * and posts.
     */
    private fun onSendButtonClick(state: ButtonItem.State) {
        hideKeyboard()
        val userDataDelegate = userDataDelegate
        val isValid: Boolean
        // A rating of exactly 0 shows a message and skips the field checks, so field errors are
        // not updated on that attempt.
        if (rating == 0f) {
            val message = resManager.getString(R.string.write_review_rating_error)
            nav.showMessage(message, true)
            isValid = false
        } else {
            val errors = validationErrors
            errors.addOrRemove(generalImpression.isBlank(), WriteReviewMapper.ValidationError.ReviewText)
            // Email counts as missing only when neither the typed value nor the profile email is
            // present; the names are checked the same way against the profile.
            val isEmailError = userDataDelegate.email.isNullOrEmpty() &&
                userDataDelegate.authorized?.user?.email.isNullOrEmpty()
            errors.addOrRemove(isEmailError, WriteReviewMapper.ValidationError.Email)
            val isFirstNameError = userDataDelegate.name.isNullOrEmpty() &&
                userDataDelegate.getFirstName().isNullOrEmpty()
            errors.addOrRemove(isFirstNameError, WriteReviewMapper.ValidationError.FirstName)
            val isLastNameError = userDataDelegate.surname.isNullOrEmpty() &&
                userDataDelegate.getLastName().isNullOrEmpty()
            errors.addOrRemove(isLastNameError, WriteReviewMapper.ValidationError.LastName)
            // Rebuilt before searching, so the error states just computed are in contentItems when
            // the index is looked up.
            buildReviewContent()
            if (errors.isNotEmpty()) {
                // Scroll to the first text field shown with an error
                val errorIndex = contentItemsFlow.value.indexOfFirst {
                    (it as? TextFieldItem.State)?.widgetState == WidgetState.ERROR
                }
                // If no text field is in the error state, null is emitted so the view still
                // receives the event.
                scrollToErrorEvents.tryEmit(if (errorIndex != -1) errorIndex else null)
            }
            isValid = errors.isEmpty()
        }
        if (isValid) {
            // saveUser receives postReview as its continuation, together with the anonymous flag.
            userDataDelegate.saveUser(::postReview, isPosting)
        }
    }

    /**
     * Leaves the screen, asking for confirmation first if any review text or name was entered; a
     * rating, email or media alone does not trigger the dialog.
     */
    fun onBackPressed() {
        val generalImpression = generalImpression
        val strengths = strengths
        val weaknesses = weaknesses
        val firstName = userDataDelegate.name
        val lastName = userDataDelegate.surname
        val productId = args.product.productId
        val hideKeyboardAction: () -> Unit = ::hideKeyboard
        val commonDelegate = writeReviewCommonDelegate
        if (generalImpression.isNotEmpty() || strengths.isNotEmpty() || weaknesses.isNotEmpty() ||
            !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()
        ) {
            val dialogResources = commonDelegate.resManager
            commonDelegate.navDialog.showDialog(
                dialogResources.getString(R.string.review_out_from_write_review_dialog),
                positiveText = dialogResources.getString(R.string.review_out_from_write_review_dialog_positive),
                negativeText = dialogResources.getString(R.string.review_out_from_write_review_dialog_negative),
                onPositive = {
                    hideKeyboardAction()
                    analytics.trackWriteReviewExit(productId)
                    commonDelegate.nav.pop()
                },
                positiveColor = R.color.focus
            )
        } else {
            analytics.trackWriteReviewExit(productId)
            commonDelegate.nav.pop()
        }
    }
}
