package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

/**
 * Loaders return failures inside Result instead of throwing them. A success may still hold null.
 */
internal interface BlockLoader<T : BlocksData.BlockData> {
    suspend fun loadBlock(block: T): Result<RecyclerItemsWithScreens?>

    suspend fun loadBlockForScreen(
        block: BlocksData.BlockData,
        screens: MainPageScreens,
        mainPageUuid: String?
    ): Result<RecyclerItemsWithScreens?>
}
