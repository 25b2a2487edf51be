package ru.melvilor.dmbonus.domain.mokka

/** Mokka (instalments) sign-up: the page the payment info screen opens. */
interface MokkaRepository {

    /** The registration page's URL; null when the service gives none. */
    suspend fun getMokkaUrl(): String?
}
