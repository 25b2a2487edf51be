/*
 * Injection contract for ServicesJournalFilterFragment; FilterBaseFragment casts its component to
 * it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter;

public interface FilterInjector {
    void injectFilterFragment(ServicesJournalFilterFragment fragment);
}
