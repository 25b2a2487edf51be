package ru.melvilor.dmbonus.receipts.presentation.cheque.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Хранит менеджер ресурсов.
 */
internal class ChequeResourceHolder(
    val resManager: ResourceProvider,
)
