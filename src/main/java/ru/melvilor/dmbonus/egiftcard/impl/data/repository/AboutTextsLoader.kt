/*
 * Fetches the about-card texts through the repository's v2 API, filtered by namespace, and turns a
 * null response into an empty list.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

/**
 * Загрузчик текстов "О подарочной карте".
 */
internal class AboutTextsLoader(
    private val repository: EGiftCardRepositoryImpl
) {
    suspend fun load(): List<String> {
        return repository.giftCertificatesV2Api.getAboutTexts(
            filter = "namespace:giftCertificates.about"
        ).orEmpty()
    }
}
