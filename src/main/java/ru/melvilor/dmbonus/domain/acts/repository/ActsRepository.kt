package ru.melvilor.dmbonus.domain.acts.repository

import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.ActsPage

interface ActsRepository {
    suspend fun fetchActs(orderCode: String): List<Act>
    /**
     * Unlike fetchActs, orderCode may be null here; phone is required.
     */
    suspend fun fetchActsPage(orderCode: String?, page: Int, pageSize: Int, phone: String): ActsPage
}
