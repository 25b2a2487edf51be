/*
 * Producer that always returns the fragment it was built with; ViewModelStoreOwnerLambda calls it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

class FragmentOwnerLambda(private val fragment: ServicesJournalArticleFragment) : Function0<ServicesJournalArticleFragment> {
    override fun invoke(): ServicesJournalArticleFragment {
        return fragment
    }
}
