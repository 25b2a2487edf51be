package ru.melvilor.dmbonus.model.product

import androidx.annotation.Keep

/** A review's author as the "author" object of the reviews JSON gives it. */
@Keep
data class Author(
    val name: String
)
