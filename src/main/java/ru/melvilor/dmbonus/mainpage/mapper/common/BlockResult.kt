package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * What a main page block delegate hands its mapper: the load result of one block and the block's
 * data, with what the block's items need (the screen, the owner id their ids start with, the
 * scroll keepers, the reload and link callbacks). Fields are plain fields, as the Java callbacks
 * read them.
 */
sealed class BlockResult {

    class BaseBlockResult<T, B : BlocksData.BlockData>(
        @JvmField val result: Result2<T>,
        @JvmField val blockData: B,
    ) : BlockResult()

    class CarouselBlockResult(
        @JvmField val result: Result2<*>,
        @JvmField val blockData: BlocksData.BlockData,
        @JvmField val screens: MainPageScreens,
        @JvmField val ownerId: String,
        @JvmField val scrollKeeperProvider: ScrollKeeper.Provider,
        @JvmField val onReloadCarousel: () -> Unit,
        @JvmField val onLinkClick: ((String) -> Unit)? = null,
    ) : BlockResult()

    class ProductBlockResult(
        @JvmField val result: Result2<*>,
        @JvmField val blockData: BlocksData.BlockData,
        @JvmField val mainPageScreen: MainPageScreens,
        @JvmField val ownerId: String,
        @JvmField val scrollKeeperProvider: ScrollKeeper.Provider,
        @JvmField val goodsDelegate: ProductDelegateImpl,
        @JvmField val onReloadCarousel: () -> Unit,
        @JvmField val onButtonUrlClick: ((String) -> Unit)? = null,
    ) : BlockResult()
}
