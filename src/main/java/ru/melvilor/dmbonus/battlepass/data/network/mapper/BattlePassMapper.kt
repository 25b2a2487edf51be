/*
 * Takes a BaseMapper and an ads creative mapper as constructor parameters.
 */
package ru.melvilor.dmbonus.battlepass.data.network.mapper

import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper

class BattlePassMapper(
    baseMapper: BaseMapper,
    advertisementMapper: AdsCreativeDataMapper,
)
