/*
 * Loads a product-recommendation carousel block for a main-page screen and publishes it through
 * one state flow. A load call records the block by id and launches loadPets in the delegate scope;
 * the screen-specific load also first hands the goods delegate a launcher built on this object.
 * loadPets fetches the filtered pets list, builds a goods flow and collects it with a collector
 * that is given this object and the block. emitRecommendationItem maps a goods result into a
 * single recommendation block and replaces the state with it. The same object also answers the
 * goods delegate as its view, supplies scroll keepers, and releases the delegate and the
 * recommendation view tracker in onCleared.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.zoo.RecommendationsBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.withGeneralExceptionHandler

class ZooViewModel(
    private val goodsDelegate: ProductDelegateImpl,
    private val interactor: ZooDependencies,
    private val getPetsListUpdateMainUseCase: FilteredPetsListUseCase,
    private val newWithDiscountMapper: RecommendationsBlockMapper,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    val rocketAnalyticsInteractor: RocketAnalytics,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
    private val recommendationsAnalytics: RecommendationsReporter,
    val viewRecommendationListSnowplowAction: RecommendationsAccumulator,
) : BaseDelegate(),
    ProductDelegateView,
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    /**
     * Backs scrollKeeperFor; the mapper receives this object as scrollKeeperProvider, so carousel
     * scroll keepers are looked up here by string id.
     */
    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    @JvmField
    val pendingBlocks = mutableMapOf<Any, Any>()
    /**
     * Holds the latest block seen for each block id; a repeated id overwrites the earlier entry.
     * reloadClick reads it and onReloadCarousel empties it.
     */
    val discountsById = mutableMapOf<Int, BlocksData.BlockData.NewWithDiscount>()

    /**
     * Every load call returns this same flow instance, so observers keep one flow across reloads;
     * it starts as EMPTY.
     */
    private val state = MutableStateFlow(MainPageResult.EMPTY)

    /**
     * screen and source are set only by loadBlockForScreen; loadBlock keeps whatever values they
     * already hold, which start as MAIN_PAGE and null.
     */
    private var screen = MainPageScreens.MAIN_PAGE
    private var source: String? = null

    /**
     * Only loadBlockForScreen stores its job here, so only screen-specific loads replace one
     * another.
     */
    private var zooJob: Job? = null

    init {
        // Registers this object as the delegate's provider at construction, so the delegate can
        // query the ProductDelegateView methods below.
        goodsDelegate.attachProvider(this)

        setDeepLink(MainPageDelegateType.NEW_WITH_DISCOUNT.uuid)
    }

    override suspend fun loadBlockForScreen(
        block: BlocksData.BlockData,
        mainPageScreens: MainPageScreens,
        source: String?,
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException for any other block subtype; after it, block is
        // smart-cast, so block.id can be read.
        block as BlocksData.BlockData.NewWithDiscount
        this.source = source
        screen = mainPageScreens
        discountsById[block.id] = block

        goodsDelegate.postponeAllGoods(ZooEntriesLauncher(this))

        // Cancelling the previous job before launching means two quick calls leave only the second
        // loadPets running, so a slower earlier load cannot replace the state afterwards.
        zooJob?.cancel()
        zooJob = delegateScope.launch {
            loadPets(block)
        }
        // Returns at once, before any pets are loaded; the caller sees the block when it appears
        // in the returned flow.
        return state
    }

    /**
     * Unlike loadBlockForScreen, this leaves screen, source and the goods delegate alone, and the
     * launched job is not kept in zooJob.
     */
    override suspend fun loadBlock(block: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        block as BlocksData.BlockData.NewWithDiscount
        discountsById[block.id] = block

        delegateScope.launch {
            loadPets(block)
        }

        return state
    }

    /**
     * Suspends until the goods flow completes or fails; failures go to the general exception
     * handler on the IO dispatcher.
     */
    suspend fun loadPets(block: BlocksData.BlockData.NewWithDiscount) {
        val pets = getPetsListUpdateMainUseCase.fetchFilteredPetsList()
        // needNotify is read once, when the flow is built: it is true only while the state has no
        // items, that is, before the first successful emit, because emitRecommendationItem always
        // sets exactly one item.
        flow(
            ZooGoodsFlow(
                needNotify = state.value.items.isEmpty(),
                dependencies = interactor,
                source = "zoozavr",
                petsFilterList = pets,
                shownCount = 10,
            )
        )
            .withGeneralExceptionHandler(Dispatchers.IO, interactor.generalExceptionHandlerDelegate)
            // Each result is reported and kept in pendingBlocks before it is shown.
            .collect(GoodsDiscountCollector<Unit>(this, block))
    }

    /**
     * Passes the result, the block, the current screen and source and this object's callbacks to
     * the mapper; if the mapper returns null, the state is left as it was.
     */
    suspend fun emitRecommendationItem(result: Result2<List<Goods>>, block: BlocksData.BlockData.NewWithDiscount) {

        newWithDiscountMapper.buildRecommendationsBlock(
            productBlockResult = BlockResult.ProductBlockResult(
                result = result,
                blockData = block,
                mainPageScreen = screen,
                ownerId = uuid,
                scrollKeeperProvider = this,
                goodsDelegate = goodsDelegate,
                onReloadCarousel = ::onReloadCarousel,
            ),
            Analytics.AnalyticsEventType.MainPopular,
            blockViewRef = ::recommendationBlockView,
            reloadClickRef = ::reloadClick,
            actionRef = ::recommendationsLinkAction,
            addToBasketRef = ::recommendationAddToBasket,
            recommendationList = ::viewRecommendationList,
            clickRecommendationBlock = ::recommendationBlockClick,
            productClickRecommendationBlock = mainPageCommonNavAndAnalyticsDelegate::onGoodsClick,
            pageId = source,
            analyticsReporter = ZooGoodsAnalyticsReporter(this),
        )?.let {
            // Replaces the whole state rather than appending, so the flow always carries at most
            // this one block.
            state.value = MainPageResult(items = listOf(it), status = LoadState2.SUCCESS)
        }
    }

    private fun onReloadCarousel() {
        // After this, reloadClick finds no block for any id until a load call records the block
        // again.
        discountsById.clear()

        goodsDelegate.postponeAllGoods(ZooEntriesLauncher(this))
    }

    private fun recommendationBlockClick(recommendation: RecommendationModel, productPosition: BigDecimal?) {
        delegateScope.launch {
            // Looks up the goods document for the recommendation's id in the delegate scope, with
            // null as the second ProductUniqueId part.
            val goodsResult = interactor.goodsProductRepository.getOnlyGoodsDocumentWrapper(ProductUniqueId(recommendation.id, null))
        }
    }

    private fun recommendationAddToBasket(recommendation: RecommendationModel, productPosition: BigDecimal?) {
        delegateScope.launch {
            val goodsResult = interactor.goodsProductRepository.getOnlyGoodsDocumentWrapper(ProductUniqueId(recommendation.id, null))
        }
    }

    /**
     * The block's itemListName becomes the block name and version the list type. version may be
     * null.
     */
    private fun viewRecommendationList(recommendationBlock: Analytics.AnalyticsEventType, version: String?) {
        recommendationsAnalytics.onItemListShown(
            ItemListEvent(
                blockName = recommendationBlock.itemListName,
                itemListType = version,
            )
        )
    }

    private fun recommendationsLinkAction(items: List<*>, id: String?) {

    }

    private fun recommendationBlockView(items: List<*>, id: String?) {

    }

    /**
     * For an unknown id, or one dropped by onReloadCarousel, nothing is loaded; this job is not
     * kept in zooJob either.
     */
    private fun reloadClick(blockId: Int) {
        delegateScope.launch {
            discountsById[blockId]?.let { loadPets(it) }
        }
    }

    override fun onRefresh2() {

    }

    override fun showSpinner() {

    }

    override fun showError() {

    }

    override fun showAddedToCart() {

    }

    override fun hideDialog() {

    }

    override fun hideProgress() {

    }

    override fun updateCartView() {

    }

    override fun showProgress() {

    }

    override suspend fun loadState() = Unit

    /**
     * These overrides give the goods delegate fixed answers: never loading, not favourite, not in
     * the cart and not available.
     */
    override fun isLoading(): Boolean {
        return false
    }

    override fun isFavourite(): Boolean {
        return false
    }

    override fun isInCart(): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getProductCount(id: ProductUniqueId): Int {
        // Every product id reports the same count of -1.
        return -1
    }

    override fun onProductSelected(id: ProductUniqueId) {

    }

    override fun onProductUpdated(productId: ProductUniqueId) {

    }

    override fun getProductName(): String {
        return ""
    }

    // Uuid of the owning view model (the listener it attached), or empty when it has none
    override fun getProductId2(): String {
        return (parentListener as? DelegatingViewModel)?.uuid ?: ""
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.UNDEFINED
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        // Delegates to scrollKeepers, which is also what the mapper reaches through this provider.
        return scrollKeepers.scrollKeeperFor(id)
    }

    override fun onCleared() {
        // The goods delegate's size selection is dropped before it is cleared.
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        // Cancels the tracker's scope before its pending, channel, sent and job collections are
        // emptied.
        val tracker = viewRecommendationListSnowplowAction.viewTracker
        tracker.scope.cancel()
        tracker.pending.clear()
        tracker.channels.clear()
        tracker.sent.clear()
        tracker.jobs.clear()
        // The base class is cleared last, after the goods delegate and the tracker have been
        // released.
        super.onCleared()
    }
}
