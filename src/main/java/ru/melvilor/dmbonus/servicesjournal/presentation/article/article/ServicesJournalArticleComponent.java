/*
 * Injection entry point that fills one article fragment's dependencies.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article;

public interface ServicesJournalArticleComponent {
    void inject(ServicesJournalArticleFragment fragment);
}
