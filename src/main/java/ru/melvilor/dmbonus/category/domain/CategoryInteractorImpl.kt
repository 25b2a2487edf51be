/*
 * Implements category lookups by delegating to a reactive list repository, a suspending remote
 * source, a product category interactor and a root-check interactor. A mapper turns the first
 * response item into a Category. Alias and title searches walk the nested categories tree
 * recursively. buildAccordionData loads categories only when the caller passes none, then combines
 * the filter, the caller's title and the build type into the header texts.
 */
package ru.melvilor.dmbonus.category.domain

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.CheckRootCategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.categories.CategoryListRepository
import ru.melvilor.dmbonus.domain.categories.CategoryMapper
import ru.melvilor.dmbonus.domain.categories.CategoryRemoteSource
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.category.model.CategoryListModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CategoryInteractorImpl(
    private val categoriesRepository: CategoryListRepository,
    private val categoryRepository: CategoryRemoteSource,
    private val productCategoryInteractor: ProductCategoryInteractor,
    private val categoryResponseMapper: CategoryMapper,
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val checkRootCategoryInteractor: CheckRootCategoryInteractor
) : CategoryInteractor {

    /**
     * Starts with the category's own alias and then adds each child's alias, recursing only into
     * children that have children of their own; containsAlias checks only membership, so order and
     * repeats do not affect it.
     */
    private fun getAliases(category: Category): List<String> = mutableListOf(category.alias).apply {
        category.categories?.forEach {
            this.add(it.alias)
            it.takeIf { !it.categories.isNullOrEmpty() }?.let {
                this.addAll(getAliases(it))
            }
        }
    }

    /**
     * Returns the title of the first category, searched depth-first, that has a direct child with
     * the given alias, checking a node's own children before descending. For example, root R with
     * child X whose child has alias "y": R has no direct "y", so recursion into X finds it and
     * returns X's title. Returns null when nothing matches or the category is null.
     */
    private fun getTitles(category: Category?, alias: String?): String? {
        val isContains = category?.categories?.any {
            it.alias == alias
        }
        if (isContains == true) {
            return category?.title
        }
        category?.categories?.forEach {
            val title = getTitles(it, alias)
            if (title != null) {
                return title
            }
        }
        return null
    }

    /**
     * Only the first list item is mapped; an empty list emits a placeholder Category built from
     * just an alias argument instead of an error.
     */
    override fun observeCategory(categoryAlias: String): Single<Category> =
        categoriesRepository.getCategories(categoryAlias)
            .map { list ->
                list.items.firstOrNull()?.let { it.run(categoryResponseMapper::toCategory) } ?: Category(alias = "")
            }

    /**
     * A null response or empty items gives a model with a null category, while meta comes from the
     * same response.
     */
    override suspend fun getCategoryListModel(categoryAlias: String): CategoryListModel {
        val response = categoryRepository.fetchCategoriesByFilter(categoryAlias)
        return CategoryListModel(response?.items?.firstOrNull()?.run(categoryResponseMapper::toCategory), response?.meta)
    }

    override fun isRootCategory(goodsFilter: GoodsFilter): Boolean {
        return checkRootCategoryInteractor.checkRootCategory(goodsFilter.categoryAlias, goodsFilter)
    }

    override fun isValidCategoryQuery(
        filter: GoodsFilter?,
        categoryAlias: String?,
        isInitializeByFilter: Boolean
    ): Boolean {
        // Two modes: when initialized by filter, only a non-null categoryId counts; otherwise the
        // alias must be non-blank, must differ from the all-sales alias and must not start with
        // the action prefix. For example, alias "action_x" with isInitializeByFilter false gives
        // false.
        return (isInitializeByFilter && filter?.categoryId != null) ||
            (!isInitializeByFilter && !categoryAlias.isNullOrBlank() &&
            categoryAlias != SPECIAL_CATEGORY_FOR_ALL_SALES_GOODS &&
            !categoryAlias.startsWith(SPECIAL_ACTION_PREFIX_FOR_ALL_SALES_GOODS))
    }

    override fun containsAlias(category: Category, categoryAlias: String?): Boolean =
        getAliases(category).contains(categoryAlias)

    override suspend fun buildAccordionData(
        currentFilter: GoodsFilter,
        alias: String,
        offset: Int?,
        title: String?,
        categories: List<Category>?
    ): AccordionCategoryData? {
        // Collection or brand entry points make the caller's title the subtitle and set
        // collectionOrBrand.
        val shouldInitialFilter = currentFilter.initialCollectionId != null ||
            currentFilter.initialBrandId != null

        val isPromo = currentFilter.promo
        val searchQuery = currentFilter.search
        val isSearch = !searchQuery.isNullOrBlank()

        // Caller-supplied categories skip the fetch, and offset is forwarded as the
        // forceUpdateCache argument. Only the first category becomes the accordion root.
        val cats = categories ?: productCategoryInteractor.getProductCategories(currentFilter, offset)
        val category = cats?.firstOrNull()
        var categoryTitle = getTitles(category, alias)
        // In the zoo build the zoo root title is replaced by the generic categories title
        if (buildConfigProvider.isZooBuild() && categoryTitle == resManager.getString(R.string.zoo)) {
            // When the caller gave a non-blank title, this becomes null, so the next step yields
            // the caller's title alone.
            categoryTitle = resManager.getString(R.string.categories).takeIf { title.isNullOrBlank() }
        }
        // Worked cases: title "Sale" with found title "Dogs" gives "Sale: Dogs". A null title
        // falls back to the categories string when no title was found. A blank but non-null title,
        // or a title with nothing found, yields the title itself.
        categoryTitle = when {
            !title.isNullOrBlank() && categoryTitle != null -> "$title: $categoryTitle"
            title == null -> categoryTitle ?: resManager.getString(R.string.categories)
            else -> title
        }
        // Order matters: collection or brand wins over promo, and promo wins over search.
        val categorySubtitle = when {
            shouldInitialFilter -> title
            isPromo -> resManager.getString(R.string.actions)
            isSearch -> resManager.getString(R.string.search_hint)
            else -> null
        }
        // The search flag is true only for a non-blank search query, and collectionOrBrand mirrors
        // shouldInitialFilter.
        val viewClearType = isSearch
        val viewFromType = shouldInitialFilter

        return AccordionCategoryData(
            rootCategory = category,
            parentAlias = categoryTitle,
            selectedAlias = alias,
            categoryPreffixOrPromoBrandTitle = categorySubtitle,
            search = viewClearType,
            collectionOrBrand = viewFromType
        )
    }

    companion object {
        /**
         * Used only by isValidCategoryQuery: an exact alias and an alias prefix that each make a
         * query invalid.
         */
        private const val SPECIAL_CATEGORY_FOR_ALL_SALES_GOODS = "sortforsale"
        private const val SPECIAL_ACTION_PREFIX_FOR_ALL_SALES_GOODS = "action"
    }
}
