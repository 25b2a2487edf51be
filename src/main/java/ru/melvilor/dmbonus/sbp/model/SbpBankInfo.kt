package ru.melvilor.dmbonus.sbp.model

/** The banks that can pay one SBP link, as the bank selection lists them. */
data class SbpBankInfo(
    val bankList: List<SbpBankDictionary>
)
