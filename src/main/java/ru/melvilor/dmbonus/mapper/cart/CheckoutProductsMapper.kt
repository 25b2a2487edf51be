/*
 * Builds the recycler items for the checkout product picker: a title, a container of category
 * items, then a products section that depends on the load state. getCheckoutProductsState is the
 * entry point. It returns null when there are no categories; otherwise it fills one list in that
 * order and hands it to addCheckoutProducts, which appends an empty-state text, an error-retry
 * item, shimmer placeholders or goods rows. Goods rows take a preview from GoodsPreviewMapper and
 * a status from BasketRepository. Every product or shimmer row gets a background chosen by its
 * position, so the rows read as one rounded card.
 */
package ru.melvilor.dmbonus.mapper.cart

import android.app.Application
import android.view.Gravity
import basket.BasketRepository
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

class CheckoutProductsMapper(
    private val app: Application,
    private val basketRepository: BasketRepository,
    private val goodsPreviewMapper: GoodsPreviewMapper
) {

    companion object {
        /**
         * Number of shimmer rows shown while loading when the selected category's product count is
         * missing or above 7.
         */
        private const val DEFAULT_SHIMMERS_COUNT = 3
    }

    private fun getCategoriesRecyclerState(
        categories: List<Category>,
        selectedAlias: String?,
        onCategoryClick: (String) -> Unit,
    ): List<RecyclerItem> {
        return categories.map { category ->
            CheckoutCategoryItem.State(
                id = category.id,
                categoryIcon = category.pictures?.firstOrNull(),
                categoryTitle = category.name.orEmpty(),
                isCurrent = selectedAlias == category.alias,
                onCategorySelect = { onCategoryClick(category.alias) }
            )
        }
    }

    /**
     * Example: a selected category with 4 products gives 4 shimmers, and a count of 0 gives 0. A
     * count of 12, no matching alias or a null count gives 3.
     */
    private fun getShimmersCount(categories: List<Category>, selectedCategoryAlias: String?): Int {
        return categories.firstOrNull { it.alias == selectedCategoryAlias }
            ?.productsCount?.toInt()
            ?.takeIf { it <= 7 }
            ?: DEFAULT_SHIMMERS_COUNT
    }

    @Suppress("ComplexMethod", "LongParameterList")
    private fun addCheckoutProducts(
        items: MutableList<RecyclerItem>,
        products: List<Goods>?,
        categories: List<Category>,
        addedProductsIds: Set<String>,
        deletedProductsIds: Set<String>,
        selectedCategoryAlias: String?,
        productsLoadRequestState: RequestState,
        buyClickedCount: (Goods) -> Unit,
        buyClickedPlus: (Goods) -> Unit,
        buyClickedMinus: (Goods) -> Unit
    ) {
        // Branches are checked in order and only the first match adds rows. Idle with null
        // products, or any other state, adds nothing below the categories.
        when {
            productsLoadRequestState is RequestState.Empty -> {
                items.add(
                    TextItem.State(
                        id = "products_load_empty_state",
                        text = app.getString(R.string.checkout_category_empty),
                        textColorRes = ru.melvilor.dmbonus.zoo.R.color.gray50,
                        textStyleRes = R.style.SimpleText16Gray,
                        gravity = Gravity.CENTER,
                        backgroundRes = ru.melvilor.dmbonus.zoo.R.drawable.background_rounded_corner_white_16,
                        margins = BasketPadding(0f, 22f, 0f, 22f)
                    )
                )
            }
            productsLoadRequestState is RequestState.Error -> {
                items.add(
                    ProgressSimpleItem.State(
                        id = "products_load_error_progress",
                        margins = BasketPadding(0f, 77f, 0f, 77f),
                        backgroundRes = ru.melvilor.dmbonus.zoo.R.drawable.background_white_rounded_16,
                        renewRequestState = productsLoadRequestState
                    )
                )
            }
            productsLoadRequestState is RequestState.Progress -> {
                val shimmersCount = getShimmersCount(categories, selectedCategoryAlias)
                // Shimmer ids and backgrounds follow the same scheme as goods rows, so the
                // placeholder at position n has the same id and background shape as the goods row
                // at position n.
                items.addAll(
                    (0 until shimmersCount).map { position ->
                        GoodsCheckoutItem.State.Shimmer(
                            id = "checkout_goods_$position",
                            backgroundRes = getProductBackgroundRes(
                                position,
                                shimmersCount
                            )
                        )
                    }
                )
            }

            productsLoadRequestState == RequestState.Idle && products != null -> {
                // setCustomItemListName is called on each Goods for its effect on the object, and
                // that same object is passed on to the row.
                items.addAll(
                    products.map { goods ->
                        goods.setCustomItemListName(
                            "recommendations_checkout_zone"
                        )

                        goods
                    }.mapIndexed { index, goods ->
                        val preview = goodsPreviewMapper.fromCheckoutGoods(goods)
                        // The status is looked up per product from BasketRepository each time the
                        // list is built.
                        val status = basketRepository.getStatus(goods)
                        GoodsCheckoutItem.State.Goods(
                            id = "checkout_goods_$index",
                            goods = goods,
                            goodsPreview = preview,
                            goodBasketStatus = status,
                            onBuyClicked = buyClickedCount,
                            onBuyClickedPlus = buyClickedPlus,
                            onBuyClickedMinus = buyClickedMinus,
                            addedProductsIds = addedProductsIds,
                            deletedProductsIds = deletedProductsIds,
                            backgroundRes = getProductBackgroundRes(index, products.size)
                        )
                    }
                )
            }
        }
    }

    @Suppress("LongParameterList")
    fun getCheckoutProductsState(
        categories: List<Category>,
        selectedCategoryAlias: String?,
        products: List<Goods>?,
        addedProductsIds: Set<String>,
        deletedProductsIds: Set<String>,
        productsLoadRequestState: RequestState,
        scrollKeeperProvider: ScrollKeeper.Provider,
        onCategoryClick: (String) -> Unit,
        buyClickedCount: (Goods) -> Unit,
        buyClickedPlus: (Goods) -> Unit,
        buyClickedMinus: (Goods) -> Unit,
        onView: (() -> Unit)? = null
    ): List<RecyclerItem>? {
        // With no categories the whole block is absent, even when products or a load state are
        // given.
        if (categories.isEmpty()) return null

        // The order matters: the title comes first, then the categories container, then the
        // product rows that addCheckoutProducts appends to this same list.
        return mutableListOf<RecyclerItem>().apply {
            add(
                TitleItem.State(
                    id = "checkout_products_title",
                    text = app.getString(R.string.checkout_products_title),
                    titleStyleRes = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold,
                    margins = DesignTokens.s16_5
                )
            )

            // Categories sit in their own container with a scroll keeper under its id and nested
            // scrolling turned off. onView is attached here, not to the title.
            add(
                RecyclerContainerItem.State(
                    id = "checkout_product_categories_container",
                    scrollKeeper = scrollKeeperProvider
                        .scrollKeeperFor("checkout_product_categories_container"),
                    nestedScrollingEnabled = false,
                    layoutType = RecyclerContainerItem.LayoutType.Linear,
                    items = getCategoriesRecyclerState(
                        categories = categories,
                        selectedAlias = selectedCategoryAlias,
                        onCategoryClick = onCategoryClick,
                    ),
                    margins = BasketPadding(8f, 0f, 8f, 0f),
                    decorations = listOf(
                        HorizontalGridListDecoration(
                            spaceBetween = 8.dpToPx(),
                            rows = 1
                        )
                    ),
                    onView = onView
                )
            )

            addCheckoutProducts(
                items = this,
                products = products,
                categories = categories,
                addedProductsIds = addedProductsIds,
                deletedProductsIds = deletedProductsIds,
                selectedCategoryAlias = selectedCategoryAlias,
                productsLoadRequestState = productsLoadRequestState,
                buyClickedCount = buyClickedCount,
                buyClickedPlus = buyClickedPlus,
                buyClickedMinus = buyClickedMinus
            )
        }
    }

    /**
     * Example: a count of 1 gives a fully rounded row, and a count of 3 gives top-rounded, plain,
     * then bottom-rounded. The single-item check must come first, because otherwise index 0 would
     * pick the top-only shape.
     */
    private fun getProductBackgroundRes(index: Int, count: Int): Int {
        return when {
            index == 0 && count == 1 -> ru.melvilor.dmbonus.zoo.R.drawable.background_white_rounded_16
            index == 0 -> R.drawable.background_rounded_corner_white_16_top
            index == count - 1 -> R.drawable.background_rounded_corner_white_16_bottom
            else -> R.drawable.background_white
        }
    }
}
