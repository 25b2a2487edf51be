/*
 * Builds the display state for a recommendation shelf. observeShelf first points the shared
 * product commands at the input's delegate. It then returns a cold flow that may emit a
 * placeholder, fetches recommendations through fetchRecommendation and emits one final state or
 * null. fetchRecommendation loads personal price parameters, queries the shelf repository on the
 * use case dispatcher, and keeps the result only if the feature flag for its recommendation type
 * is on. On success the flow builds header, content and button states with click delegates; on
 * failure it logs and shows a reloadable failure state or nothing.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.RecommendationClickEvent
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore2
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.featureflags.lazyStringFlag
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase.ShelfUseCaseDependencies
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationActionDeps
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationMonitor
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state.ShelfStateMapper
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

/**
 * shelfMetrics, shelfAnalytics and shelfProductCommand are internal, so code in the same module,
 * such as the click delegates built with this instance in observeShelf, can use them.
 */
class ShelfRecommendationDelegate internal constructor(
    feature: FeatureFlagManager,
    private val priceParamsInteractor: PersonalPriceParamsUseCase,
    private val getShelfUseCase: ShelfUseCaseDependencies,
    internal val shelfMetrics: RecommendationMonitor,
    internal val shelfAnalytics: RecommendationActionDeps,
    internal val shelfProductCommand: ProductActionCommands,
    shelfMapper: ShelfStateMapper,
    private val goodsPatcher: GoodsPatcher,
    private val configProvider: BuildConfigProvider,
    private val requiredAddressManager: RequiredAddressStore2
) {
    /**
     * retailRocketEnabled gates the whole shelf in observeShelf. The next four flags gate each
     * recommendation type in fetchRecommendation, and thirdStageEnabled gates the address
     * narrowing of the request.
     */
    private val retailRocketEnabled by feature.lazyBooleanFlag(FeatureFlag.RetailRocket)
    private val organicEnabled by feature.lazyBooleanFlag(FeatureFlag.RetailRocketOrganic)
    private val sponsoredEnabled by feature.lazyBooleanFlag(FeatureFlag.RetailRocketSponsored)
    private val cvmEnabled by feature.lazyBooleanFlag(FeatureFlag.RecommendationCvm)
    private val thirdStageEnabled by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    /**
     * A string flag, used as the shelf type for every placement except the endless feed.
     */
    private val rrCvmEnabled by feature.lazyStringFlag(FeatureFlag.RrCvmRecommendation)
    private val infinityEnabled by feature.lazyBooleanFlag(FeatureFlag.InfinityRecommendations)

    /**
     * Yields a failure only when loading throws. A type whose flag is off still succeeds, but with
     * RecommendationModel.EMPTY, which observeShelf turns into a hidden shelf.
     */
    private suspend fun fetchRecommendation(
        placement: PlacementId,
        request: RecommendShelfInput.ShelfRequest?
    ): Result<RecommendationModel> {
        // runCatching also catches CancellationException, which is why the exception is inspected
        // again right after this block.
        val result = runCatching {
            val personalPriceParams = priceParamsInteractor.loadPersonalPriceParams()
            val defaultRecommendationPath = "cvm-endless-recommendation"
            // For example, on the endless feed placement cvmAlias is null and typeShelf becomes
            // "cvm-endless-recommendation"; on any other placement the flag's string is used if it
            // is not null.
            val cvmAlias = rrCvmEnabled.takeIf { placement.id != ProductPlacements.endlessFeed.id }
            // Personal price parameters are loaded on the caller's context. Only the region lookup
            // and the repository call run on the use case dispatcher.
            withContext(getShelfUseCase.dispatcher) {
                val regionIso = getShelfUseCase.regionsRepository.getCurrentRegion().iso
                // With a null request the limit is DEFAULT_LIMIT (8), scope, filters and
                // exclusions are null, and since null != false the address narrowing can still
                // apply.
                getShelfUseCase.shelfRepository.getRecommendations(
                    minLimit = 0,
                    limit = request?.limit ?: DEFAULT_LIMIT,
                    idPlacement = placement.id,
                    site = "zoozavr",
                    typeShelf = cvmAlias ?: defaultRecommendationPath,
                    regionId = regionIso,
                    scope = request?.sourceName,
                    categoryIdList = request?.filters,
                    productIdList = request?.exclude,
                    userSegment = personalPriceParams.userSegment,
                    isAddPersonalPrice = personalPriceParams.isShowPersonalPrice,
                    // The required address narrows the shelf only while not every address is chosen.
                    shouldSetAddressLocation = request?.paged != false &&
                        thirdStageEnabled &&
                        !requiredAddressManager.state.isAllSelected,
                    offset = null
                ).also { model ->
                    // The goods are filled for the region (variants, availability, labels), as
                    // FetchShelfRecommendationsUseCase does.
                    model.goods.forEach { it.fillAfter(regionIso) }
                }
            }
        }
        // Rethrowing cancellation keeps coroutine cancellation working. Otherwise a cancelled
        // collection would be logged and shown as a shelf failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        if (result.isFailure) return result

        var recommendation = result.getOrThrow()
        // For example, a SPONSORED result with sponsoredEnabled off is replaced by EMPTY. Any type
        // not listed is never allowed.
        val allowed = when (recommendation.type) {
            RecommendationModel.RecommendationType.ORGANIC -> organicEnabled
            RecommendationModel.RecommendationType.SPONSORED -> sponsoredEnabled
            RecommendationModel.RecommendationType.CVM -> cvmEnabled
            RecommendationModel.RecommendationType.CVM_ENDLESS -> infinityEnabled
            else -> false
        }
        if (allowed) {
            // Only goods of an allowed recommendation are patched; a rejected one is dropped
            // without patching.
            goodsPatcher.patchGoods(recommendation.goods)
        } else {
            recommendation = RecommendationModel.EMPTY
        }
        return Result.success(recommendation)
    }

    /**
     * When the main flag is off, collectors receive nothing, not even null, and the commands below
     * are not rewired.
     */
    fun observeShelf(input: RecommendShelfInput): Flow<RecommendShelfState?> = if (!retailRocketEnabled) {
        emptyFlow()
    } else {
        // These assignments happen when observeShelf is called, not when the flow is collected.
        // They write shared fields on one command object, so the latest call's delegate is the one
        // all seven commands use.
        with(shelfProductCommand) {
            input.delegate.apply {
                countCommand.productDelegateApi = this
                buyCommand.productDelegateApi = this
                plusCommand.productDelegateApi = this
                minusCommand.productDelegateApi = this
                clickCommand.productDelegateApi = this
                favoriteCommand.productDelegateApi = this
                notifyCommand.productDelegateApi = this
            }
        }

        // Cold flow: each collection fetches again and emits at most two values.
        flow {
            val shelfContent = input.shelfContent
            val shelfRequest = input.shelfRequest
            val placement = input.placement.id

            // Only cached == true emits the placeholder, which carries just the placement; null or
            // false skip straight to the fetch.
            if (shelfRequest?.cached == true) {
                emit(RecommendShelfState(shelfPlacement = placement))
            }

            // fold turns the Result into the state to emit, where null means the shelf is hidden.
            val finalState = fetchRecommendation(
                placement = input.placement,
                request = shelfRequest
            ).fold(
                onSuccess = { recommendation ->
                    // если пришли данные - сбрасываем ошибку и отображаем полку
                    if (recommendation == RecommendationModel.EMPTY) {
                        null
                    } else {
                        // May be null when the input has no analytics block; the source field is
                        // then given null.
                        val analyticsPage = input.shelfAnalytics?.page

                        // The event is reported each time a non-empty shelf is built, carrying the
                        // placement, the page source and whether the type is CVM.
                        try {
                            RecommendationClickEvent().apply {
                                putIfNotEmpty(recommendation.placement, "placement_id", null)
                                putIfNotEmpty(analyticsPage?.value, "source", null)
                                putIfNotEmpty(recommendation.type == RecommendationModel.RecommendationType.CVM, "is_cvm", null)
                            }.let(shelfAnalytics.snowPlowAnalytics::onRecommendationClicked)
                        } catch (e: Throwable) {
                            // analytics failures are ignored
                        }

                        // The critical log is sent only when add reports the placement id as newly
                        // added, so repeated loads of a tracked placement are not logged again.
                        if (shelfMetrics.trackedIds.add(recommendation.placement)) {
                            shelfMetrics.manager.sendMessage(
                                LogMessage.NormalMessage(
                                    name = "recommendation_products",
                                    importance = LogMessage.MessageImportance.CRITICAL,
                                    data = listOf(
                                        "placement_id" to recommendation.placement,
                                        "type" to recommendation.type.name,
                                        "count" to recommendation.goods.size
                                    )
                                )
                            )
                        }

                        // Most delegates capture this instance, the loaded recommendation and the
                        // input. The minus and notify handlers get only the command object, whose
                        // delegate was set above.
                        val onCountClick = CountClickDelegate(this@ShelfRecommendationDelegate, input)
                        val onBuyClick = BuyClickDelegate(this@ShelfRecommendationDelegate, recommendation, input)
                        val onPlusClick = PlusClickDelegate(this@ShelfRecommendationDelegate, recommendation, input)
                        val onMinusClick = MinusClickDelegate(shelfProductCommand)
                        val onFavoriteClick = FavoriteClickDelegate(this@ShelfRecommendationDelegate, recommendation, input)
                        val onNotifyClick = ShelfProductReference(shelfProductCommand)
                        val onCardClick = CardClickDelegate(this@ShelfRecommendationDelegate, recommendation, input)
                        val onCardView = CardViewDelegate(this@ShelfRecommendationDelegate, recommendation, input)

                        // header title falls back to the recommendation title when empty
                        val header = input.shelfHeader?.let { shelfHeader ->
                            var title = shelfHeader.title.orEmpty()
                            // For example, a header title of null or "" becomes the recommendation
                            // title, or "" if that is null too. Without an input header, the
                            // header is null.
                            if (title.isEmpty()) {
                                title = recommendation.title.orEmpty()
                            }
                            // The header's second field carries its text colour (the callers' setTitle).
                            RecommendShelfState.HeaderState(
                                title,
                                shelfHeader.subtitle,
                                shelfHeader.textSize,
                                shelfHeader.fontStyle,
                                null
                            )
                        }

                        // Views are tracked only where the input names an analytics block.
                        val content = RecommendShelfState.ContentState(
                            shelfProducts = recommendation.goods,
                            backgroundColor = null,
                            backgroundImage = null,
                            isTrackable = input.shelfAnalytics?.analytics != null,
                            customization = shelfContent?.elements,
                            verticalPadding = 0,
                            horizontalPadding = shelfContent?.spacing.orZeroInt(),
                            pagination = recommendation.pagination,
                            onCountClick = onCountClick,
                            onBuyClick = onBuyClick,
                            onPlusClick = onPlusClick,
                            onMinusClick = onMinusClick,
                            onFavoriteClick = onFavoriteClick,
                            onNotifyClick = onNotifyClick,
                            onCardClick = onCardClick,
                            onCardView = onCardView
                        )

                        // The button exists only when the input supplies one: its text colour and
                        // background come second and third (the callers' setButton).
                        val button = input.shelfButton?.let { shelfButton ->
                            RecommendShelfState.ButtonState(
                                shelfButton.text,
                                shelfButton.subtitle,
                                shelfButton.caption,
                                shelfButton.onClick
                            )
                        }

                        // The success state carries header, content and button. A missing header
                        // or button stays null.
                        RecommendShelfState(
                            shelfPlacement = placement,
                            shelfHeader = header,
                            shelfContent = content,
                            shelfButton = button
                        )
                    }
                },
                onFailure = {
                    shelfMetrics.manager.sendMessage(
                        LogMessage.ErrorMessage(
                            name = "recommendation_products",
                            importance = LogMessage.MessageImportance.CRITICAL,
                            data = listOf("placement_id" to placement),
                            error = it
                        )
                    )

                    if (shelfContent?.onShowAll != null) {
                        // Every failure is logged first. A failure state reaches the UI only when
                        // the content can reload: reload is wired to the content's onShowAll.
                        RecommendShelfState(
                            shelfPlacement = placement,
                            onShelfFailureReload = shelfContent?.onShowAll,
                            isShelfFailure = true,
                            shelfThrowable = it
                        )
                    } else {
                        // Without a reload, a failure hides the shelf just as an empty result
                        // does.
                        null
                    }
                }
            )
            // Emits either the built state, a failure state, or null to hide the shelf.
            emit(finalState)
        }
    }

    private companion object {
        /**
         * Used when the request, or its limit, is absent.
         */
        const val DEFAULT_LIMIT = 8
    }
}
