package ru.melvilor.dmbonus.domain.acts.repository

import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.ActsPage

interface ActsRepository {
    suspend fun fetchAct(actId: String): Act
    /**
     * Unlike fetchAct, orderCode may be null here; phone is required.
     */
    suspend fun fetchActsPage(orderCode: String?, page: Int, pageSize: Int, phone: String): ActsPage
}
