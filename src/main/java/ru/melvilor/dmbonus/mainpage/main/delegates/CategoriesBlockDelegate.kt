/*
 * Runs the categories block on a main-page screen. loadBlockForScreen and loadBlock cast the block
 * to CategoryBlock and pass it to loadCategories. loadCategories stores the block, the screen and
 * the screen id, cancels any earlier load job and launches one of two loaders in delegateScope,
 * giving each this delegate and the block. Each entry point returns the shared categoriesState
 * flow right away. reloadClick repeats the last call with the stored values, and a tile click
 * opens the catalog filtered by that category.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.BuildConfigChecks

/**
 * Делегат для блока Категории
 */
class CategoriesBlockDelegate(
    val getSpecificBlockInteractor: BlockDetailsUseCase,
    val categoryInteractor: CategoriesUseCase,
    val categoriesMapper: SelectionCategoriesMapper,
    val navCatalog: CatalogNavigator,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
    val getPetsListUpdateMainUseCase: FilteredPetsListUseCase
): BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider
{

    init {
        setDeepLink(
            MainPageDelegateType.CATEGORIES.uuid
        )
    }

    // Last block passed to loadCategories; stays null until the first load, and while it is null
    // reloadClick does nothing.
    var categoryBlock: BlocksData.BlockData.CategoryBlock? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    // Screen and screen id from the last load; loadBlock reuses them, so it loads for the same
    // screen as the previous call.
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var categoryScreenId: String? = null

    // Result flow
    val categoriesState = MutableStateFlow(MainPageResult.EMPTY)

    // Job загрузки блока
    private var loadJob: Job? = null

    // The cast throws ClassCastException if the block passed in is not a CategoryBlock.
    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screens: MainPageScreens,
        screenId: String?
    ): MutableStateFlow<MainPageResult> {
        return loadCategories(
            data as BlocksData.BlockData.CategoryBlock,
            screens,
            screenId
        )
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        return loadCategories(
            data as BlocksData.BlockData.CategoryBlock,
            this.screens,
            this.categoryScreenId
        )
    }

    fun loadCategories(
        categoryBlock: BlocksData.BlockData.CategoryBlock,
        screens: MainPageScreens,
        categoryScreenId: String?
    ): MutableStateFlow<MainPageResult> {
        this.categoryBlock = categoryBlock
        this.screens = screens
        this.categoryScreenId = categoryScreenId

        // Cancelling first means only the newest load job stays active, so an earlier load that is
        // still running cannot keep working after a reload.
        loadJob?.cancel()

        // If BuildConfigChecks.isZooBuild is true, CategoryBlockLoader2 runs through load().
        // Otherwise CategoryBlockLoader is called as a function. Both loaders get this delegate
        // and can read its fields.
        loadJob = if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            delegateScope.launch {
                CategoryBlockLoader2(this@CategoriesBlockDelegate, categoryBlock).load()
            }
        } else {
            delegateScope.launch {
                CategoryBlockLoader(this@CategoriesBlockDelegate, categoryBlock)()
            }
        }

        // This is the same categoriesState instance on every call, and it is returned before the
        // launched job has run.
        return categoriesState
    }

    /** Loads the last block again, on the same screen. */
    fun reloadClick() {
        categoryBlock?.let { loadCategories(it, screens, categoryScreenId) }
    }

    /** A category tile opens the catalog of that category. */
    fun onCategoryClickDm(item: SelectionCategoryItem.State) {
        // If item.data is not a CategoryItemState, or its category is null, the method returns
        // without navigating.
        val category = (item.data as? SelectionCategoriesMapper.CategoryItemState)?.category ?: return
        // Passes the category id as the filter and also the category alias, with MAIN(0) as the
        // source whichever tile was clicked.
        navCatalog.openCatalog(
            filter = GoodsFilter(categoryId = category.id),
            categoryAlias = category.alias,
            from = Analytics.GoodsViewFrom.MAIN(0)
        )
    }

    // Forwards to the SimpleProvider that belongs to this delegate instance.
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }
}
