/*
 * Dagger qualifier for the active-orders binding, kept in bytecode but not visible to reflection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActiveMyOrdersDelegate
