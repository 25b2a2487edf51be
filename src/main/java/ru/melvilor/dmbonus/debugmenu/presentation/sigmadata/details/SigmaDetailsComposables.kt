package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.runtime.internal.t

/**
 * Each holder wraps one shared INSTANCE, so every use of a holder reuses that single lambda
 * object.
 */
@JvmField
val closeIconLambda = t(
    -1322613708,
    false,
    CloseIconLambda.INSTANCE
)

@JvmField
val experimentalIdLambda = t(
    -810213298,
    false,
    ExperimentalIdLambda.INSTANCE
)

@JvmField
val experimentalGroupLambda = t(
    -516514683,
    false,
    ExperimentalGroupLambda.INSTANCE
)

@JvmField
val cabinetBankCardsButtonLambda = t(
    1229845028,
    false,
    CabinetBankCardsButtonLambda.INSTANCE
)

@JvmField
val emptyContentLambda = t(
    -535048585,
    false,
    EmptyContentLambda.INSTANCE
)

@JvmField
val backIconLambda = t(
    2046415340,
    false,
    BackIconLambda.INSTANCE
)

@JvmField
val addIconLambda = t(
    -1904008271,
    false,
    AddIconLambda.INSTANCE
)

@JvmField
val resetAllItemLambda = t(
    621133285,
    false,
    ResetAllItemLambda.INSTANCE
)
