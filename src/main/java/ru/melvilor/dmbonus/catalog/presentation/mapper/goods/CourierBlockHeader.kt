package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

// Block header

internal object CourierBlockHeader : Function0<Unit> by {}
