/*
 * Suspend callable that loads the owner's banners column with its screens and page key;
 * bannersColumn must be a BannersColumn.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class BannersColumnLambda(private val owner: BannersColumnDelegate){

    suspend operator fun invoke(){
        owner.loadBanners(owner.bannersColumn as BlocksData.BlockData.BannersColumn, owner.screens, owner.pageKey)
    }
}
