package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

/**
 * A block delegate of the main and promotions pages. Each load returns the flow that carries the
 * block's results; null when the block shows nothing.
 */
interface BlockLoader<T : BlocksData.BlockData> {

    /** Loads the block for the given screen; uuid identifies the page that shows it. */
    suspend fun loadBlockForScreen(data: T, screen: MainPageScreens, uuid: String?): Flow<MainPageResult?>?

    /** Loads the block again with the screen and uuid of the last [loadBlockForScreen]. */
    suspend fun loadBlock(data: T): Flow<MainPageResult?>?
}
