/*
 * Groups what one prize view shows: image URLs, colors kept as strings, several styled
 * BattlePassText blocks, a reward link and an advertisement creative.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * Only contentTitle, rewardTitle and rewardBody may be null; every other field must be given.
 */
data class BattlePassPrize(
    val backgroundImageUrl:String,
    val backgroundColor:String,
    val headerImageUrl:String,
    val headerTitle:BattlePassText,
    val contentTitle:BattlePassText?,
    val contentBody:BattlePassText,
    val contentTintColor:String,
    val rewardTitle:BattlePassText?,
    val rewardBody:BattlePassText?,
    val rewardLink:String,
    val advertisement: AdsCreativeData,
)
