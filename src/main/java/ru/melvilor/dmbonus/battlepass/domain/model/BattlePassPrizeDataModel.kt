package ru.melvilor.dmbonus.battlepass.domain.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * Only contentTitle, rewardTitle and rewardBody may be null; every other field, including
 * advertisement, must be supplied.
 */
data class BattlePassPrizeDataModel(
    val backgroundImageUrl:String,
    val backgroundColor:String,
    val headerImageUrl:String,
    val headerTitle:BattlePassTextModel,
    val contentTitle:BattlePassTextModel?,
    val contentBody:BattlePassTextModel,
    val contentTintColor:String,
    val rewardTitle:BattlePassTextModel?,
    val rewardBody:BattlePassTextModel?,
    val rewardLink:String,
    val advertisement: AdsCreativeData,
)
