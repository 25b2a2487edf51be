/*
 * Facade with no members beyond the shared nullable view model reference.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

class EmptyHelpFacade : BaseHelpFacade()
