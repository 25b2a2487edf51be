/*
 * Exposes the navigator's pop as a bound no-argument callback.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import ru.melvilor.dmbonus.nav.AppNavigator

@Suppress("FunctionName")
fun NavBackReference(receiver: AppNavigator): () -> Unit = receiver::pop
