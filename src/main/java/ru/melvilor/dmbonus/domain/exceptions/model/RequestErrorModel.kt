package ru.melvilor.dmbonus.domain.exceptions.model

/** The request that failed, as an error's details carry it. */
class RequestErrorModel(val url: String)
