/*
 * Divider decoration for the article list with a fixed 16 dp horizontal padding. It draws a
 * divider only for ServicesJournalArticleItemView children that the parent decoration also
 * accepts.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.content.Context
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItemView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.toPx

internal class ArticleDividerDecoration(context: Context) : NoLastDividerItemDecoration(context, 1) {

    /**
     * Converted to pixels once at construction, not on every draw.
     */
    private val horizontalPadding: Int = 16.dp.toPx()

    override val dividerHorizontalPadding: Int
        get() = horizontalPadding

    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        return super.needDrawDivider(child, parent) && child is ServicesJournalArticleItemView
    }
}
