/*
 * Holds the services the journal domain code uses. goodsListLambda draws on the goods-list
 * interactor, the region repository, the personal price params and the goods patcher. servicesApi
 * is carried alongside them.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import ru.melvilor.dmbonus.domain.goods.GoodsListInteractor
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApi
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

class ServicesJournalDependencies(
    val servicesApi: ServicesApi,
    val getGoodsListUseCase: GoodsListInteractor,
    val regionsRepository: RegionRepository,
    val goodsPatcher: GoodsPatcher,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
)
