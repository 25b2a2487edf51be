package ru.melvilor.dmbonus.ui.input

import androidx.annotation.StringRes

/** One choice of an input selector or switch: its id, its title and an optional line under it. */
data class InputVariant(
    val id: String,
    @StringRes val title: Int,
    val subTitle: String? = null,
)
