/*
 * Declares a class with no members, constructor parameters or body.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

class ReturnConditionsDialogMapper
