package ru.melvilor.dmbonus.battlepass.presentation.history.mapper

class HistoryMapperHolder
