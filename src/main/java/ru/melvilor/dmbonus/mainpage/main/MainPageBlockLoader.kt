/*
 * Binds one block to its loader and the view model so the block can be loaded for the main page
 * screen with one call.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

/**
 * Loads a single block for the main page screen.
 */
internal class MainPageBlockLoader(
    private val blocksDelegate: BlockLoader<BlocksData.BlockData>,
    private val blockData: BlocksData.BlockData,
    private val viewModel: MainPageViewModel
) {

    /**
     * The shared view pool key is read on each call, so it reflects the view model's value at that
     * moment.
     */
    suspend fun load() =
        blocksDelegate.loadBlockForScreen(blockData, MainPageScreens.MAIN_PAGE, viewModel.sharedViewPoolKey)
}
