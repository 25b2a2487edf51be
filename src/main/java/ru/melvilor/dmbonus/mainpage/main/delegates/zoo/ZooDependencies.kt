/*
 * Bundles the goods list, region and goods product repositories, the personal-price use case and
 * the error reporter, so the zoo goods loading receives them as one constructor argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase

class ZooDependencies(
    val goodsListRepository: GoodsListRepository,
    val regionsRepository: RegionRepository,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val goodsProductRepository: GoodsProductRepository,
)
