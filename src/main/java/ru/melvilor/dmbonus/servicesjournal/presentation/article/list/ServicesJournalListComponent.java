/*
 * Injection entry point that fills one article list fragment's dependencies.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list;

public interface ServicesJournalListComponent {
    void inject(ArticleListFragment fragment);
}
