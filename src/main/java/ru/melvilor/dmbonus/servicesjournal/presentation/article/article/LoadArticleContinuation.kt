/*
 * Loads one journal article for an ArticleViewModel and copies the outcome into the view model's
 * fields. LoadArticleContinuation runs BuildArticleContentContinuation inside a coroutineScope.
 * That step fetches the page and the saved checkbox states in parallel, then loads the product and
 * its provider and derives the colour palette and article style. It maps header, pinned and body
 * contents through the view model's mapper while collecting product ids, then fetches goods for
 * those ids and regroups product lists by availability. On failure only articleData is cleared; in
 * both cases initialLoad is reset and updateState is called last.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleColorPalette
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleImageRatio
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleStyle
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.servicesjournal.domain.goodsListLambda
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesJournalArticleData
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentAnchor
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlock
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlockFilters
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentImage
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductList
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentText
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextSettings
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesContentResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageResponse
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoadArticleContinuation(
    private val viewModel: ArticleViewModel,
) {
    /**
     * Wrapping the build in coroutineScope ties both async fetches to one child scope, so a
     * failure in either cancels the other and is rethrown from coroutineScope into runCatching.
     */
    suspend operator fun invoke() {
        val exceptionHandler = viewModel.exceptionHandler
        val result = runCatching {
            coroutineScope { BuildArticleContentContinuation(viewModel)(this) }
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown here; otherwise a
            // cancelled load would be reported as an error and handled as a normal failure.
            if (it is CancellationException) throw it
            exceptionHandler.reportError(it, CallerFinder.findCaller(), true, true)
        }
        result.onSuccess {
            viewModel.articleData = it.articleData
            // A null contents list becomes an empty filter list rather than null.
            viewModel.articleFilters = it.articleData.contents ?: emptyList()
            viewModel.toolbarTitle = it.productName
            viewModel.toolbarSubtitle = it.providerName
            viewModel.goodsMap = it.goodsMap
            viewModel.listingCustomization = it.goodsListingCustomization
            viewModel.colorPalette = it.colorPalette
            viewModel.articleStyle = it.articleStyle
        }
        // On failure only articleData is cleared; the toolbar, goods, palette and style fields
        // keep whatever values they held before.
        if (result.isFailure) {
            viewModel.articleData = null
        }
        // The flag is cleared on both the success and failure paths, before updateState reads the
        // view model.
        viewModel.initialLoad = false
        viewModel.updateState()
    }

    private class BuildArticleContentContinuation(
        private val viewModel: ArticleViewModel,
    ) {
        /**
         * Both requests are started before either is awaited, so they run concurrently; awaiting
         * the page first means a page failure surfaces even while checkboxes are still loading.
         */
        suspend operator fun invoke(scope: CoroutineScope): ArticleViewModel.LoadResult {
            val journalInteractor = viewModel.servicesInteractor
            val pageDeferred = scope.async { FetchPageResourcesContinuation(viewModel)() }
            val checkboxesDeferred = scope.async { FetchCheckboxStatesContinuation(viewModel)() }
            val page = pageDeferred.await()
            val checkboxStates = checkboxesDeferred.await()
            // A missing page or productId leaves product and provider null; the article still
            // builds, with default palette and style and empty toolbar names.
            val productId = page.page?.productId
            val product = productId?.let { journalInteractor.getProduct2(it) }
            val provider = product
                ?.let { journalInteractor.getFirstProvider(categoryId = null, ids = it.providerId.toLongOrZero()) }
            // Each colour is parsed on its own, and any that parseColor cannot read falls back to
            // the view model's current colour. For example, if only background is valid, just the
            // background changes. With no journal palette, the current palette is kept whole.
            val loadedColorPalette = product?.settings?.journal?.colorPalette?.let {
                val base = viewModel.colorPalette
                ServicesJournalArticleColorPalette(
                    background = ServicesJournalUtils.parseColor(it.background) ?: base.background,
                    tagBackground = ServicesJournalUtils.parseColor(it.tagBackground) ?: base.tagBackground,
                    tagText = ServicesJournalUtils.parseColor(it.tagText) ?: base.tagText,
                    textCardBackground = ServicesJournalUtils.parseColor(it.textCardBackground) ?: base.textCardBackground,
                    textCardText = ServicesJournalUtils.parseColor(it.textCardText) ?: base.textCardText,
                )
            } ?: viewModel.colorPalette
            // Plain let rather than ?.let, so the block also runs when style is null and yields
            // the defaults: a divider height of 4, a shown header icon and the default image
            // ratio.
            val loadedArticleStyle = product?.settings?.journal?.style.let {
                ServicesJournalArticleStyle(
                    blockDividerHeightDp = it?.separatorHeight ?: 4,
                    isShowArticleHeaderIcon = it?.isShowArticleHeaderIcon ?: true,
                    imageRatio = ServicesJournalArticleImageRatio(
                        width = it?.imageRatio?.width ?: ServicesContentImage.defaultImageRatio.width,
                        height = it?.imageRatio?.height ?: ServicesContentImage.defaultImageRatio.height,
                    ),
                )
            }
            // The close button is shown unless the product style explicitly sets
            // isShowCloseServiceButton to false.
            viewModel.showCloseButton = product?.settings?.journal?.style?.isShowCloseServiceButton
                    ?: true

            val contentMapper = viewModel.journalMapper
            val pageData = page.page
            // headerHeaderContents collects the title and the unpinned header items and becomes
            // headerContents of the result; headerContents collects pinned items and becomes
            // headerPinContents.
            val headerHeaderContents = mutableListOf<ServicesJournalBase?>()
            val headerContents = mutableListOf<ServicesJournalBase?>()
            val headerFilters = mutableListOf<ServicesContentBlockFilters>()
            val contents = mutableListOf<ServicesJournalBase?>()
            var isNavigationEnable = false
            // This set is shared by every mapContent call below and is filled only through them;
            // it later decides whether goods are fetched.
            val productsIds = mutableSetOf<Long>()
            // Anchors are collected here only when the header contains navigation, because that is
            // the only case in which the list is handed to the mapper.
            val navigations = ArrayList<ServicesContentAnchor>()
            pageData?.let {
                val icons = it.resources?.icons
                // The title block is added only for a non-empty title.
                if (it.title.isNullOrEmpty().not()) {
                    headerHeaderContents.add(
                        ServicesContentText(
                            text = it.title ?: "",
                            style = ServicesContentTextSettings.LARGE_CENTERED.style,
                            iconUrl = if (loadedArticleStyle.isShowArticleHeaderIcon && it.icon != null) {
                                // The icon key is resolved through the page's icon resources; a
                                // key with no entry, or no resources at all, leaves the icon null.
                                icons?.get(it.icon!!)
                            } else {
                                null
                            },
                            iconPosition = ServicesContentTextSettings.LARGE_CENTERED.iconPosition,
                            iconSize = ServicesContentTextSettings.LARGE_CENTERED.iconSize,
                            paddings = if (!it.headerContents.isNullOrEmpty()) {
                                DpRect(
                                    top = 16.dp,
                                    bottom = 20.dp,
                                    left = 16.dp,
                                    right = 16.dp,
                                )
                            } else {
                                DpRect(
                                    left = 16.dp,
                                    top = 16.dp,
                                    right = 16.dp,
                                    bottom = 4.dp,
                                )
                            },
                        ),
                    )
                }
                if (!it.headerContents.isNullOrEmpty()) {
                    // Navigation is enabled when any header item is a Navigation response. This
                    // flag only changes how the body is mapped; header mapping always passes false
                    // and no filters.
                    isNavigationEnable = it.headerContents?.firstOrNull { it is ServicesContentResponse.Navigation } != null
                    headerHeaderContents.addAll(
                        contentMapper.mapContent(
                            content = it.headerContents?.filter { it?.pinned != true },
                            icons = icons,
                            checkboxes = null,
                            filters = null,
                            isNavigationEnable = false,
                            colorPalette = loadedColorPalette,
                            articleStyle = loadedArticleStyle,
                            productsIds = productsIds,
                        ),
                    )
                    headerContents.addAll(
                        contentMapper.mapContent(
                            content = it.headerContents?.filter { it?.pinned == true },
                            icons = icons,
                            checkboxes = null,
                            filters = null,
                            isNavigationEnable = false,
                            colorPalette = loadedColorPalette,
                            articleStyle = loadedArticleStyle,
                            productsIds = productsIds,
                        ),
                    )
                }
                // Only body contents receive the stored checkbox states. Filters and anchors are
                // passed only when navigation is enabled, and isNavigationEnable is always true
                // here.
                contents.addAll(
                    contentMapper.mapContent(
                        content = it.contents,
                        icons = icons,
                        checkboxes = checkboxStates,
                        filters = if (isNavigationEnable) headerFilters else null,
                        isNavigationEnable = true,
                        colorPalette = loadedColorPalette,
                        articleStyle = loadedArticleStyle,
                        productsIds = productsIds,
                        anchors = if (isNavigationEnable) navigations else null,
                    ),
                )
            }
            // This is a var because it is rebuilt below once goods are known. The ids are turned
            // into strings in a LinkedHashSet, which keeps the order in which they were collected.
            var articleData = ServicesJournalArticleData(
                headerContents = ArrayList(headerHeaderContents.filterNotNull()),
                headerPinContents = headerContents.filterNotNull(),
                navigations = navigations,
                contents = contents.filterNotNull(),
                productsIds = productsIds.mapTo(LinkedHashSet()) { it.toString() },
            )

            // Goods are requested on the IO dispatcher only when at least one product id was
            // collected. Otherwise goodsList is null, which gives an empty goodsMap and null
            // listing customization.
            val goodsList = when {
                productsIds.isNotEmpty() -> productsIds.toList().let {
                    withContext(Dispatchers.IO) {
                        goodsListLambda(it.map { id -> id.toString() }, viewModel.journalInteractor)
                    }
                }
                else -> null
            }
            // associateBy keeps the last item when two goods share an id.
            val goodsMap = goodsList?.items?.associateBy(
                keySelector = { it.id },
                valueTransform = { it },
            ) ?: emptyMap()

            // Regrouping reaches top-level product lists and those directly inside a
            // ServicesContentBlock; lists nested deeper are left as mapped.
            if (articleData.productsIds.isNotEmpty()) {
                articleData = articleData.copy(
                    contents = articleData.contents.map {
                        when (it) {
                            is ServicesContentBlock -> it.copy(
                                contents = it.contents.map { item ->
                                    when (item) {
                                        is ServicesContentProductList -> {
                                            ArticleViewModel.groupGoodsByAvailability(
                                                productList = item,
                                                goodsMap = goodsMap,
                                            )
                                        }
                                        else -> item
                                    }
                                },
                            )
                            is ServicesContentProductList -> {
                                ArticleViewModel.groupGoodsByAvailability(
                                    productList = it,
                                    goodsMap = goodsMap,
                                )
                            }
                            else -> it
                        }
                    },
                )
            }
            // Assigned directly on the view model as a side effect, even though the other results
            // travel back through LoadResult. A null productId becomes 0 through toLongOrZero.
            viewModel.showFormData = viewModel.formMapper.buildProductForm(
                productId = productId.toLongOrZero(),
                formResponse = pageData?.settings?.showForm,
                forms = product?.settings?.forms,
            )

            // Missing product or provider names become empty strings, which end up as the toolbar
            // title and subtitle.
            return ArticleViewModel.LoadResult(
                articleData = articleData,
                colorPalette = loadedColorPalette,
                articleStyle = loadedArticleStyle,
                productName = product?.name ?: "",
                providerName = provider?.name ?: "",
                goodsMap = goodsMap,
                goodsListingCustomization = goodsList?.meta?.listingCustomization,
            )
        }

        private class FetchPageResourcesContinuation(
            private val viewModel: ArticleViewModel,
        ) {
            suspend operator fun invoke(): ServicesJournalArticlePageResponse {
                // Requests the article page for the view model's articleId, passing the literal
                // "resources" as the second argument.
                return viewModel.journalInteractor.servicesApi.getJournalArticlePage(
                    viewModel.articleId,
                    "resources",
                )
            }
        }

        private class FetchCheckboxStatesContinuation(
            private val viewModel: ArticleViewModel,
        ) {
            suspend operator fun invoke(): Map<String, Boolean> {
                // The rows returned by removeByTime for this article are mapped from checkBoxId to
                // isChecked. A null result gives an empty map, and a repeated checkBoxId keeps its
                // last value.
                return viewModel.servicesJournalCheckBoxDao
                    .removeByTime(viewModel.articleId)
                    ?.associate { it.checkBoxId to it.isChecked }
                    ?: emptyMap()
            }
        }
    }
}
