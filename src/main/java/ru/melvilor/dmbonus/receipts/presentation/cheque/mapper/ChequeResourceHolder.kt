package ru.melvilor.dmbonus.receipts.presentation.cheque.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Хранит менеджер ресурсов.
 */
class ChequeResourceHolder(
    val resManager: ResourceProvider,
)
