/*
 * Binds one block to its loader so that block can be loaded again through a single call with no
 * arguments.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.model.blocks.BlocksData

/**
 * Reloads data for a specific block.
 */
internal class BlockDataReloader(
    private val blocksDelegate: BlockLoader<BlocksData.BlockData>,
    private val blockData: BlocksData.BlockData
) {

    suspend fun reload() =
        blocksDelegate.loadBlock(blockData)
}
