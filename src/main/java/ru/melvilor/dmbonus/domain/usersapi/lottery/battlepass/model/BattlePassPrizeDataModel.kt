/*
 * Bundles display data for a battle pass prize: image URLs, color strings, styled texts, a reward
 * link and an ad.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

/**
 * Only contentTitle, rewardTitle and rewardBody are nullable, so callers must handle them being
 * absent.
 */
data class BattlePassPrizeDataModel(
    val backgroundImageUrl: String,

    val backgroundColor: String,

    val headerImageUrl: String,

    val headerTitle: BattlePassTextModel,

    val contentTitle: BattlePassTextModel?,

    val contentBody: BattlePassTextModel,

    val contentTintColor: String,

    val rewardTitle: BattlePassTextModel?,

    val rewardBody: BattlePassTextModel?,

    val rewardLink: String,

    val advertisement: AdsCreativeData
)
