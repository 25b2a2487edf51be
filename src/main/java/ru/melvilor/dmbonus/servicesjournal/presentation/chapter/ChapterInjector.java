/*
 * Injection contract for ServicesJournalChapterFragment; ChapterBaseFragment casts its component
 * to it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

public interface ChapterInjector {
    void injectChapterFragment(ServicesJournalChapterFragment fragment);
}
