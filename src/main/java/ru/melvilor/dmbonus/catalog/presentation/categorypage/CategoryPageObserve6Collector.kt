/*
 * Lambda adapter for banner-state lists, where emit hands each list unchanged to the wrapped
 * function.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.flow.FlowCollector

internal class BannersCollector(private val func:(List<BannerItem.State>)->Unit):FlowCollector<List<BannerItem.State>>{
    override suspend fun emit(value:List<BannerItem.State>){
        func(value)
    }
}
