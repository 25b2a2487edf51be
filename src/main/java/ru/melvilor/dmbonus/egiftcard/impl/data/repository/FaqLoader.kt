/*
 * Loads FAQ entries through the repository's v2 API and maps each response item to a domain model.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.uitexts.FaqItemModel

/**
 * Загрузчик ЧаВо.
 */
internal class FaqLoader(
    private val repository: EGiftCardRepositoryImpl
) {
    suspend fun load(): List<FaqItemModel> {
        return repository.giftCertificatesV2Api.getFaqTexts(
            filter = "namespace:giftCertificates.faq"
        )?.map {
            // A null list yields an empty list, and a null question or answer becomes an empty
            // string, so callers never receive null here.
            FaqItemModel(
                question = it.question.orEmpty(),
                answer = it.answer.orEmpty()
            )
        } ?: emptyList()
    }
}
