/*
 * Exposes the navigator's pop as a bound no-argument callback, the same as NavBackReference.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import ru.melvilor.dmbonus.nav.AppNavigator

@Suppress("FunctionName")
fun NavPopReference(receiver: AppNavigator): () -> Unit = receiver::pop
