/*
 * Wraps each singleton lambda from this package in a ComposableLambda through
 * composableLambdaInstance. Each wrapper gets its own fixed integer key, and every call passes
 * false for tracked. Because these are @JvmField top-level values, each is a plain static field,
 * created once when the file's class initializes and shared by every reader.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda


/**
 * All eight keys in this file differ from one another, and the lambda each wrapper holds is never
 * replaced.
 */
@JvmField
val closeIconLambda = composableLambdaInstance(
    -1322613708,
    false,
    CloseIconLambda.INSTANCE
)

@JvmField
val experimentalIdLambda = composableLambdaInstance(
    -810213298,
    false,
    ExperimentalIdLambda.INSTANCE
)

@JvmField
val experimentalGroupLambda = composableLambdaInstance(
    -516514683,
    false,
    ExperimentalGroupLambda.INSTANCE
)

@JvmField
val cabinetBankCardsButtonLambda = composableLambdaInstance(
    1229845028,
    false,
    CabinetBankCardsButtonLambda.INSTANCE
)

@JvmField
val emptyContentLambda = composableLambdaInstance(
    -535048585,
    false,
    EmptyContentLambda.INSTANCE
)

@JvmField
val backIconLambda = composableLambdaInstance(
    2046415340,
    false,
    BackIconLambda.INSTANCE
)

@JvmField
val addIconLambda = composableLambdaInstance(
    -1904008271,
    false,
    AddIconLambda.INSTANCE
)

@JvmField
val resetAllItemLambda = composableLambdaInstance(
    621133285,
    false,
    ResetAllItemLambda.INSTANCE
)
