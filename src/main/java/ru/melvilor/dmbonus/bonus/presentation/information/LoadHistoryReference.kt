package ru.melvilor.dmbonus.bonus.presentation.information

/** Loads the operation history page at the given index (BonusInformationViewModel::loadHistory). */
typealias LoadHistoryReference = suspend (Int) -> Unit
