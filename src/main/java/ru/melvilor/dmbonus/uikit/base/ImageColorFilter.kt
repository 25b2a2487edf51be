package ru.melvilor.dmbonus.uikit.base

sealed interface ImageColorFilter
