/*
 * Turns a list of catalog Category objects into the UI state of the category filter.
 * buildCategoryItems does the shared work: it removes a leading promo parent, resolves the initial
 * category, optionally adds an all-categories row, shifts levels and limits the row count. It
 * returns those rows together with the list they came from. buildState wraps the rows as radio
 * items for the view-based block, and buildComposeState turns them into Compose FilterBlock data;
 * each adds a "more categories" caption only when a callback for it exists and some categories are
 * hidden.
 */
package ru.melvilor.dmbonus.filters2.presentation.mapper

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.filters2.presentation.ResultsRefresher
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock.DmFilterCategoryBlockData
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.UiCategory
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FilterCategoryMapper(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    /**
     * The needShowCategoriesSiblings argument here only picks the margins; buildCategoryItems is
     * always called with false.
     */
    fun buildState(
        needAllCategoryButton: Boolean,
        categories: List<Category>,
        selectedCategory: Category?,
        onCategoryClick: (UiCategory) -> Unit,
        resultsRefresher: ResultsRefresher?,
        showAll: Boolean,
        needShowCategoriesSiblings: Boolean,
        initialCategory: Category?
    ) = buildCategoryItems(
        needAllCategoryButton = needAllCategoryButton,
        categories = categories,
        selectedCategory = selectedCategory,
        initialCategory = initialCategory,
        showAll = showAll,
        needShowCategoriesSiblings = false
    ).let { (uiCategories, categories) ->

        val popUp = if (resultsRefresher != null) {
            // Counts hidden categories, where categories is the promo-free list from
            // buildCategoryItems; for example, 10 categories plus the all row with 8 rows shown
            // gives 10 + 1 - 8 = 3.
            val quantity = categories.size +
                    (if (needAllCategoryButton) 1 else 0) -
                    uiCategories.size
            // Zero or a negative count means everything is shown, so no button is built.
            if (quantity > 0) {
                ButtonNarrowItem.State(
                    id = "category_item",
                    caption = TextValueState(
                        value = resManager.getQuantityString(R.plurals.more_categories, quantity, quantity),
                        style = TextStyleValue.Res(R.style.Bold_100B_Primary)
                    ),
                    fill = ButtonNarrowItem.Fill.PRIMARY,
                    size = ButtonNarrowItem.Size.LARGE,
                    onClick = resultsRefresher
                )
            } else {
                null
            }
        } else {
            null
        }

        FilterCategoryBlockItem.State(
            id = "filter_category",
            radioItemList = uiCategories.mapIndexed { index, category ->
                RadioItem.State(
                    id = category.id ?: "",
                    kind = RadioItem.Kind.Payment(),
                    title = TextValueState(value = category.name ?: category.title ?: ""),
                    isSelected = category.isChecked,
                    hasDivider = index != uiCategories.lastIndex,
                    paddings = DpRect(
                        left = 16.dp * category.level.orZeroInt(),
                        top = 0.dp,
                        right = 16.dp,
                        bottom = 0.dp
                    ),
                    onClick = RadioCategoryClickAdapter(onCategoryClick, category)
                )
            },
            buttonNarrowState = popUp,
            margins = if (needShowCategoriesSiblings) DpRectPresets.presetRect134 else DpRectPresets.presetRect031,
            onCategoryClick = onCategoryClick
        )
    }

    /**
     * Always asks buildCategoryItems for sibling mode, so when showAll is false the 6-row rule
     * applies here.
     */
    fun buildComposeState(
        needAllCategoryButton: Boolean,
        categories: List<Category>,
        selectedCategory: Category?,
        onCategoryClick: (UiCategory) -> Unit,
        categoryFooter: (() -> Unit)?,
        showAll: Boolean,
        initialCategory: Category?,
    ) = buildCategoryItems(
        needAllCategoryButton = needAllCategoryButton,
        categories = categories,
        selectedCategory = selectedCategory,
        initialCategory = initialCategory,
        showAll = showAll,
        needShowCategoriesSiblings = true
    ).let { (uiCategories, categories) ->

        FilterBlock.CategoryBlock(
            categoryList = uiCategories
                .let {
                    if (needAllCategoryButton) {
                        // With the all row first, every later row moves one level deeper so it
                        // sits under that row; a null level stays null and later counts as 0.
                        it.mapIndexed { i, uiCategory ->
                            if (i == 0) {
                                uiCategory
                            } else {
                                uiCategory.copy(level = uiCategory.level?.plus(1))
                            }
                        }
                    } else {
                        it
                    }
                }
                .map { category ->
                    DmFilterCategoryBlockData(
                        id = category.id ?: "",
                        title = category.title,
                        isSelected = category.isChecked,
                        level = category.level.orZeroInt(),
                        onCategoryClick = CategoryClickAction(onCategoryClick, category)
                    )
                },
            showMoreButtonText = categories.size
                .let { a ->
                    val b = if (needAllCategoryButton) a + 1 else a
                    // b is the category count plus the all row and c is the number of rows shown;
                    // text appears only with a footer callback and b - c > 0, e.g. 7 + 1 - 6 = 2.
                    uiCategories.size
                        .let { c ->
                            if (categoryFooter != null) {
                                (b - c)
                                    .let { quantity ->
                                        if (quantity > 0) {
                                            resManager.getQuantityString(R.plurals.more_categories, quantity, quantity)
                                        } else {
                                            null
                                        }
                                    }
                            } else {
                                null
                            }
                        }
                },
            onShowMoreClick = categoryFooter
        )
    }

    /**
     * Returns the UI rows first and the promo-free source list second, and the callers use that
     * list to count hidden categories.
     */
    fun buildCategoryItems(
        needAllCategoryButton: Boolean,
        categories: List<Category>,
        selectedCategory: Category?,
        initialCategory: Category?,
        showAll: Boolean,
        needShowCategoriesSiblings: Boolean
    ): Pair<List<UiCategory>, List<Category>> {
        val uiCategories = mutableListOf<UiCategory>()

        // The first category is treated as the parent only when it is promo; otherwise no promo
        // filtering happens at all.
        val parentCategory = categories
            .firstOrNull()
            ?.takeIf { it.isPromo == true }
        // Drops every promo entry and, unless the selection is the parent itself, inserts the
        // selected category at the index given by its level. For example, a selection at level 1
        // in a 3-item list goes to index 1.
        val categoriesWithoutPromo = if (parentCategory != null) {
            categories
                .filter { it.isPromo != true }
                .toMutableList()
                .let {
                    if (parentCategory.id != selectedCategory?.id) {
                        if (selectedCategory != null &&
                            it.size > selectedCategory.level
                        ) {
                            it.add(selectedCategory.level, selectedCategory)
                        }
                    }
                    return@let it
                }
        } else {
            // Without a promo parent the list is used unchanged, promo entries included.
            categories
        }

        // Outside the zoo build a zoozavr category is replaced by the zoozavr root
        val parentCategoryVal = initialCategory?.let { category ->
            if (category.site == "zoozavr" &&
                category.alias != category.site &&
                !buildConfigProvider.isZooBuild()
            ) {
                // The empty id and the alias "zoozavr" make later alias checks and the level
                // offset treat this category as the root.
                category.copy(
                    id = "",
                    alias = "zoozavr"
                )
            } else {
                category
            }
        }

        if (needAllCategoryButton) {
            // A selection with an empty or missing alias never matches here, because takeIf turns
            // it into null; it can still be checked through the id rules on the all row.
            val isChecked = (selectedCategory?.alias?.takeIf { it.isNotEmpty() } == parentCategoryVal?.alias)
            // The all row is checked when nothing has an id, when the aliases match, or when the
            // selected id is "0"; its alias falls back to the promo parent's alias.
            uiCategories.add(
                UiCategory(
                    title = resManager.getString(R.string.all_categories),
                    level = 0,
                    isChecked = selectedCategory?.id == null || isChecked || selectedCategory.id == "0",
                    alias = parentCategoryVal?.alias ?: parentCategory?.alias,
                    isPromo = parentCategoryVal?.isPromo ?: selectedCategory?.isPromo,
                    isTag = (selectedCategory?.type == Category.Type.TAG)
                )
            )
        }

        val idSelectedCategory = selectedCategory?.id
        // Levels are shifted so the top shown level lands near zero; a level-3 category becomes 2
        // with the usual offset of 1, or 1 under the "zoozavr" root.
        val offset = if (parentCategoryVal != null && parentCategoryVal.alias == "zoozavr") 2 else 1

        // Without showAll the rows are capped. Sibling mode keeps the whole list when it plus the
        // all row makes exactly 6, and otherwise takes 5 minus the all row, so 7 categories with
        // the all row show 4. The other mode takes 8 minus the all row.
        for (category in (if (showAll) {
            categoriesWithoutPromo
        } else {
            val needAddAllButton = if (needAllCategoryButton) 1 else 0
            if (needShowCategoriesSiblings) {
                categoriesWithoutPromo
                    .size
                    .let {
                        if (it + needAddAllButton == 6) {
                            it
                        } else {
                            (5 - needAddAllButton)
                        }
                    }
            } else {
                (8 - needAddAllButton)
            }
                .let {
                    categoriesWithoutPromo
                        .take(it)
                }
        })
        ) {
            // A row is checked only when its id equals the selected id, so two entries with the
            // same id would both be checked.
            uiCategories.add(
                UiCategory(
                    title = category.title ?: "",
                    level = category.level - offset,
                    isChecked = category.id == idSelectedCategory,
                    id = category.id,
                    site = category.site,
                    name = category.name,
                    alias = category.alias,
                    url = category.url,
                    isPromo = category.isPromo,
                    isTag = (category.type == Category.Type.TAG)
                )
            )
        }

        return Pair(uiCategories, categoriesWithoutPromo)
    }
}
