/*
 * Declares an abstract base type that has no members of its own.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

abstract class ServicesJournalBase
