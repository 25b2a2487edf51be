package ru.melvilor.dmbonus.model.order

import androidx.annotation.Keep

import json.JsonName

@Keep
data class SkipBonusConfirmation(@JsonName("skip_bonus_confirmation") val skipBonusConfirmation: Boolean = true)
