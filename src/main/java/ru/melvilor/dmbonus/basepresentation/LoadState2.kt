package ru.melvilor.dmbonus.basepresentation

/** Loading status of a screen's state ([UiStatusHolder.uiStatus]). */
enum class LoadState2 { NONE, IDLE, LOADING, PROGRESS, SUCCESS, ERROR, FAILED }
