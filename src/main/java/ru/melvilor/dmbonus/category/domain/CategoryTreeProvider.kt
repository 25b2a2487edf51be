/*
 * Builds category lists for the goods catalog by querying the category goods repository with the
 * current region's ISO code and the user segment from personal price params. When the third-stage
 * address flag is on, the stored required address is sent as well. getCategoryForFilter does the
 * main work: it either flattens the fetched tree along its deepest branch or narrows it to the
 * children of the filtered category. getCategoryByAlias builds on that result, and the companion
 * helpers walk the tree depth-first.
 */
package ru.melvilor.dmbonus.category.domain

import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.categories.CategoryGoodsRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.preferences.AppPreferences

class CategoryTreeProvider(
    feature: FeatureFlagManager,
    private val dmPreferences: AppPreferences,
    private val productsCategoryRepository: CategoryGoodsRepository,
    private val checkRootCategoryInteractorImpl: CheckRootCategoryInteractorImpl,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) : ProductCategoryInteractor {

    /**
     * Read lazily on first use; when false, fetches send null instead of the stored required
     * address.
     */
    private val requiredAddressThirdStageFlag by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    /**
     * Chooses, in getCategoryForFilter, between flattening the whole fetched tree and taking the
     * children of the filtered category.
     */
    private val showCategoriesInFiltersFlag by feature.lazyBooleanFlag(FeatureFlag.IsShowCategoriesIntoFiltersEnabled)

    override suspend fun getProductCategories(filter: GoodsFilter, pageIndex: Int?): List<Category>? {
        val region = regionsRepository.getCurrentRegion().iso
        val searchQuery = filter.search
        val personalPriceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val requiredAddress = dmPreferences.requiredAddressData
        return productsCategoryRepository.fetchGoods(
            region,
            filter,
            pageIndex,
            searchQuery,
            personalPriceParams.userSegment,
            requiredAddress = if(requiredAddressThirdStageFlag) requiredAddress else null
        )
    }

    /**
     * Matches alias against category ids in the list from getCategoryForFilter; with no match the
     * list comes back whole, and a null list yields null.
     */
    override suspend fun getCategoryByAlias(filter: GoodsFilter, alias: String?): List<Category>? {
        val allCategories = getCategoryForFilter(filter)
        return if (allCategories != null) {
            val categoryById = allCategories.find { category -> category.id == alias }
            return if (categoryById != null) {
                // Drops the siblings of the matched category, keeping the category itself
                allCategories.filter { category ->
                    category.id == alias || category.level != categoryById.level
                }
            } else allCategories
        } else null
    }

    override suspend fun getCategoryForFilter(filter: GoodsFilter): List<Category>? {
        val region = regionsRepository.getCurrentRegion().iso
        val personalPriceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val searchQuery = filter.search
        val product = filter.categoryAlias
        // Unlike getProductCategories, no page index is passed, so the repository's default for
        // that parameter applies.
        val categories = productsCategoryRepository.fetchGoods(
            region,
            filter,
            search = searchQuery,
            userSegment = personalPriceParams.userSegment,
            requiredAddress = if(requiredAddressThirdStageFlag) dmPreferences.requiredAddressData else null
        )

        val allCategories = if (showCategoriesInFiltersFlag) {
            if (!categories.isNullOrEmpty()) {
                val result = arrayListOf<Category>()
                // maxLevel is shared with the recursion through the getter and setter lambdas, so
                // a deep branch reached earlier raises the bar for later roots. Example: root A
                // (level 1) with children B and C (level 2), and B with child D (level 3),
                // collects A, B and D and leaves maxLevel at 3, so C and any following level-1
                // root are skipped.
                var maxLevel = 0
                categories.forEach { category ->
                    if (category.level >= maxLevel) collectCategoriesByLevel(category, result, { maxLevel }, { maxLevel = it })
                }
                result
            } else {
                null
            }
        } else {
            // Yields the children of the first category matching the filter's alias or id, or null
            // when none matches.
            findCategoryByAliasOrId(filter.categoryAlias, filter.categoryId, categories)?.categories
        }
        // When the root check passes, the unprocessed fetched tree is returned; otherwise the
        // processed list, falling back to the fetched tree when that is null.
        return if (
            checkRootCategoryInteractorImpl.checkRootCategory(
                product,
                filter
            )
        ) {
            categories
        } else {
            allCategories ?: categories
        }
    }

    override suspend fun getCategoryTitle(categoryId: String): Category? {
        val region = regionsRepository.getCurrentRegion().iso
        val filter = GoodsFilter()
        val personalPriceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val segment = personalPriceParams.userSegment
        // Always null here regardless of the address flag, and the empty filter fetches the
        // unfiltered tree.
        val requiredAddress = null
        val categories = productsCategoryRepository.fetchGoods(region, filter, userSegment = segment, requiredAddress = requiredAddress)
        return findCategoryById(categoryId, categories)
    }

    companion object {
        /**
         * Pre-order depth-first search: a category is tested before its children, and the first
         * match on either id or alias wins.
         */
        private fun findCategoryByAliasOrId(alias: String?, id: String?, categories: List<Category>?): Category? {
            categories?.forEach { category ->
                val result = if (category.id == id || category.alias == alias) {
                    category
                } else {
                    findCategoryByAliasOrId(alias, id, category.categories)
                }
                if (result != null) return result
            }
            return null
        }

        /**
         * Same depth-first walk as above but matching on id only; null when nothing matches or the
         * list is null.
         */
        private fun findCategoryById(categoryId: String?, categories: List<Category>?): Category? {
            categories?.forEach { category ->
                val result = if (category.id == categoryId) category else findCategoryById(categoryId, category.categories)
                if (result != null) return result
            }
            return null
        }

        // Flattens the tree, descending only into children whose level is not below the deepest level reached so far
        private fun collectCategoriesByLevel(category: Category, accumulator: ArrayList<Category>, currentMaxDepth: () -> Int, reassignLevel: (Int) -> Unit) {
            // The category itself is always added; only its children are tested against the bar,
            // and each accepted child raises the bar to its own level before recursion.
            accumulator.add(category)
            category.categories?.forEach { category ->
                if (category.level >= currentMaxDepth()) {
                    reassignLevel(category.level)
                    collectCategoriesByLevel(category, accumulator, currentMaxDepth, reassignLevel)
                }
            }
        }
    }
}
