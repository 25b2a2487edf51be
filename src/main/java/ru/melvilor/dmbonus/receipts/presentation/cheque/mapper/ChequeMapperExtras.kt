/*
 * Declares a public class with no members, state or constructor parameters.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.mapper

class ChequeMapperExtras
