/*
 * Connects journal and support list items to their Android views for a RecyclerView by
 * implementing RecyclerBinder. Each item state is named by a string key. stateToIndexMap turns
 * that key into one of 18 view type numbers, onCreateViewHolder turns a number into a new view,
 * and onBindViewHolder matches the key again to cast the holder's view and the item before passing
 * the item to the view's bindState. The three parts are linked only by repeated literals, so the
 * map, the create branches and the bind branches must list the same keys and the same numbers.
 * Apart from that fixed map the class holds no state, but a bind expects a holder built for the
 * number of the same key.
 */
package ru.melvilor.dmbonus.servicesjournal.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contentdivider.ServicesContentDividerItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentdivider.ServicesContentDividerItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock.ServicesContentEdgeBlockItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock.ServicesContentEdgeBlockItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contenttext.ServicesContentTextItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttext.ServicesContentTextItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard.ServicesContentTextCardItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard.ServicesContentTextCardItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable.ServicesContentTextTableItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable.ServicesContentTextTableItemView
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItemView
import ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItem
import ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServicesJournalChapterItem
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItem
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItemView
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItemView
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView

@Keep
class RecyclerBinderImpl() : RecyclerBinder {

    /**
     * Maps each item state key to a view type index. A key is the state class name, a '#', then
     * either "default" or the full name of the view class. For example
     * "ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbar.State#default" maps to 17. The
     * prefix comes from javaClass.`package`.name at runtime, while the text after '#' is written
     * out in full. Moving this class to another package therefore changes every key's prefix but
     * not its suffix. Both forms of a key for the same state share one index, so each state type
     * has one view type whichever form it uses. The indexes 0..17 must match the branches in
     * onCreateViewHolder. Changing a number here without changing it there creates the wrong view.
     */
    override val stateToIndexMap : HashMap<String, Int> = hashMapOf(
        javaClass.`package`.name + ".contentblock." + "ServicesContentBlockItem.State#default" to 0,
        javaClass.`package`.name + ".contentblock." + "ServicesContentBlockItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItemView" to 0,
        javaClass.`package`.name + ".contentbutton." + "ServicesContentButtonItem.State#default" to 1,
        javaClass.`package`.name + ".contentbutton." + "ServicesContentButtonItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItemView" to 1,
        javaClass.`package`.name + ".contentdivider." + "ServicesContentDividerItem.State#default" to 2,
        javaClass.`package`.name + ".contentdivider." + "ServicesContentDividerItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentdivider.ServicesContentDividerItemView" to 2,
        javaClass.`package`.name + ".contentedgeblock." + "ServicesContentEdgeBlockItem.State#default" to 3,
        javaClass.`package`.name + ".contentedgeblock." + "ServicesContentEdgeBlockItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock.ServicesContentEdgeBlockItemView" to 3,
        javaClass.`package`.name + ".contentimage." + "ServicesContentImageItem.State#default" to 4,
        javaClass.`package`.name + ".contentimage." + "ServicesContentImageItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItemView" to 4,
        javaClass.`package`.name + ".contentproductcard." + "ServicesContentProductCardItem.State#default" to 5,
        javaClass.`package`.name + ".contentproductcard." + "ServicesContentProductCardItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView" to 5,
        javaClass.`package`.name + ".contenttext." + "ServicesContentTextItem.State#default" to 6,
        javaClass.`package`.name + ".contenttext." + "ServicesContentTextItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttext.ServicesContentTextItemView" to 6,
        javaClass.`package`.name + ".contenttextcard." + "ServicesContentTextCardItem.State#default" to 7,
        javaClass.`package`.name + ".contenttextcard." + "ServicesContentTextCardItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard.ServicesContentTextCardItemView" to 7,
        javaClass.`package`.name + ".contenttexttable." + "ServicesContentTextTableItem.State#default" to 8,
        javaClass.`package`.name + ".contenttexttable." + "ServicesContentTextTableItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable.ServicesContentTextTableItemView" to 8,
        javaClass.`package`.name + ".contenttexttablerow." + "ServicesContentTextTableRowItem.State#default" to 9,
        javaClass.`package`.name + ".contenttexttablerow." + "ServicesContentTextTableRowItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItemView" to 9,
        javaClass.`package`.name + ".formtext." + "ServicesFormTextItem.State#default" to 10,
        javaClass.`package`.name + ".formtext." + "ServicesFormTextItem.State#ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItemView" to 10,
        javaClass.`package`.name + ".journalarticle." + "ServicesJournalArticleItem.State#default" to 11,
        javaClass.`package`.name + ".journalarticle." + "ServicesJournalArticleItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItemView" to 11,
        javaClass.`package`.name + ".journalbanner." + "ServicesJournalBannerItem.State#default" to 12,
        javaClass.`package`.name + ".journalbanner." + "ServicesJournalBannerItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItemView" to 12,
        javaClass.`package`.name + ".journalchapter." + "ServicesJournalChapterItem.State#default" to 13,
        javaClass.`package`.name + ".journalchapter." + "ServicesJournalChapterItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView" to 13,
        javaClass.`package`.name + ".productmenu." + "ServicesProductMenuItem.State#default" to 14,
        javaClass.`package`.name + ".productmenu." + "ServicesProductMenuItem.State#ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItemView" to 14,
        javaClass.`package`.name + ".support." + "ServiceSupportCategoryItem.State#default" to 15,
        javaClass.`package`.name + ".support." + "ServiceSupportCategoryItem.State#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItemView" to 15,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State#default" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" to 16,
        javaClass.`package`.name + ".toolbar." + "ServicesToolbar.State#default" to 17,
        javaClass.`package`.name + ".toolbar." + "ServicesToolbar.State#ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView" to 17,

        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Email#default" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Email#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Phone#default" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Phone#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Telegram#default" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Telegram#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.WhatsApp#default" to 16,
        javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.WhatsApp#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" to 16,
    )


    /**
     * Looks up the exact key string in stateToIndexMap, so the comparison is case-sensitive and
     * needs the whole key, suffix included. For example, the key for
     * ServiceSupportContactItem.State.Phone with the "#default" suffix resolves to 16. The key for
     * the same state with the ServiceSupportContactItemView suffix also resolves to 16, so both
     * end up with the same view class.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // A key that is absent from the map yields -1 rather than an exception. No branch in
        // onCreateViewHolder handles -1, so if that value is later passed to onCreateViewHolder,
        // it reaches the else branch and throws there.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Builds a fresh view for a view type number and wraps it in a holder. No item data is read
     * here: the view is created empty and is filled only later, by onBindViewHolder. Each view is
     * constructed with parent.context, so it takes its resources and theme from the list it will
     * be placed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The numbers in these branches are the values stored in stateToIndexMap. For example, the
        // toolbar key maps to 17, so a 17 here creates a ServicesToolbarView, which is the class
        // that the toolbar branches of onBindViewHolder later cast holder.itemView to.
        val createdView: View? = when(viewType) {
            0 -> ServicesContentBlockItemView(parent.context)
            1 -> ServicesContentButtonItemView(parent.context)
            2 -> ServicesContentDividerItemView(parent.context)
            3 -> ServicesContentEdgeBlockItemView(parent.context)
            4 -> ServicesContentImageItemView(parent.context)
            5 -> ServicesContentProductCardItemView(parent.context)
            6 -> ServicesContentTextItemView(parent.context)
            7 -> ServicesContentTextCardItemView(parent.context)
            8 -> ServicesContentTextTableItemView(parent.context)
            9 -> ServicesContentTextTableRowItemView(parent.context)
            10 -> ServicesFormTextItemView(parent.context)
            11 -> ServicesJournalArticleItemView(parent.context)
            12 -> ServicesJournalBannerItemView(parent.context)
            // Index 13 belongs to ServicesJournalChapterItem.State, but the view created for it is
            // ServiceProductItemView. The map suffix and the cast in onBindViewHolder name that
            // same class, so all three places agree even though the state and view names differ.
            13 -> ServiceProductItemView(parent.context)
            14 -> ServicesProductMenuItemView(parent.context)
            15 -> ServiceSupportCategoryItemView(parent.context)
            // Index 16 serves five state types: ServiceSupportContactItem.State itself and its
            // nested Email, Phone, Telegram and WhatsApp states. All five therefore share this one
            // view class, and a holder created for any one of them can be bound to any of the
            // others.
            16 -> ServiceSupportContactItemView(parent.context)
            17 -> ServicesToolbarView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (createdView != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // wrap the view. The holder keeps nothing else: onBindViewHolder reaches the view only
            // through holder.itemView and casts it back to its concrete class.
            object : RecyclerView.ViewHolder(createdView) {
            }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {
            }
        }
    }

    /**
     * Binds one item to a holder by matching the same key string that getItemViewType received.
     * The method returns nothing. The item's data reaches the screen only through the bindState
     * call made in the matching branch.
     */
    override fun onBindViewHolder(            holder: RecyclerView.ViewHolder,
                                              position: Int,
                                              state: String,
                item: RecyclerItem
    ) {
        // This is a Kotlin when on a String, so the branches are compared with equals, top to
        // bottom. Each comparison builds its key by concatenating the package name again, so a key
        // near the end costs up to 44 string builds for each bind. There is no else branch: a key
        // that is not listed here leaves the view as it was, without any error. This list is
        // separate from stateToIndexMap, so a key added to the map must also be added here.
        when(state) {
            // Each branch casts twice. holder.itemView must be the class created for this key's
            // number, and item must be the matching state class. If either cast fails, a
            // ClassCastException is thrown. That happens, for example, when the map sends a key to
            // the wrong number, or when the calling code passes an item that belongs to a
            // different key.
            javaClass.`package`.name + ".contentblock." + "ServicesContentBlockItem.State#default" -> (holder.itemView as ServicesContentBlockItemView).bindState(item as ServicesContentBlockItem.State)
            javaClass.`package`.name + ".contentblock." + "ServicesContentBlockItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItemView" -> (holder.itemView as ServicesContentBlockItemView).bindState(item as ServicesContentBlockItem.State)
            javaClass.`package`.name + ".contentbutton." + "ServicesContentButtonItem.State#default" -> (holder.itemView as ServicesContentButtonItemView).bindState(item as ServicesContentButtonItem.State)
            javaClass.`package`.name + ".contentbutton." + "ServicesContentButtonItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItemView" -> (holder.itemView as ServicesContentButtonItemView).bindState(item as ServicesContentButtonItem.State)
            javaClass.`package`.name + ".contentdivider." + "ServicesContentDividerItem.State#default" -> (holder.itemView as ServicesContentDividerItemView).bindState(item as ServicesContentDividerItem.State)
            javaClass.`package`.name + ".contentdivider." + "ServicesContentDividerItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentdivider.ServicesContentDividerItemView" -> (holder.itemView as ServicesContentDividerItemView).bindState(item as ServicesContentDividerItem.State)
            javaClass.`package`.name + ".contentedgeblock." + "ServicesContentEdgeBlockItem.State#default" -> (holder.itemView as ServicesContentEdgeBlockItemView).bindState(item as ServicesContentEdgeBlockItem.State)
            javaClass.`package`.name + ".contentedgeblock." + "ServicesContentEdgeBlockItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock.ServicesContentEdgeBlockItemView" -> (holder.itemView as ServicesContentEdgeBlockItemView).bindState(item as ServicesContentEdgeBlockItem.State)
            javaClass.`package`.name + ".contentimage." + "ServicesContentImageItem.State#default" -> (holder.itemView as ServicesContentImageItemView).bindState(item as ServicesContentImageItem.State)
            javaClass.`package`.name + ".contentimage." + "ServicesContentImageItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItemView" -> (holder.itemView as ServicesContentImageItemView).bindState(item as ServicesContentImageItem.State)
            javaClass.`package`.name + ".contentproductcard." + "ServicesContentProductCardItem.State#default" -> (holder.itemView as ServicesContentProductCardItemView).bindState(item as ServicesContentProductCardItem.State)
            javaClass.`package`.name + ".contentproductcard." + "ServicesContentProductCardItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView" -> (holder.itemView as ServicesContentProductCardItemView).bindState(item as ServicesContentProductCardItem.State)
            javaClass.`package`.name + ".contenttext." + "ServicesContentTextItem.State#default" -> (holder.itemView as ServicesContentTextItemView).bindState(item as ServicesContentTextItem.State)
            javaClass.`package`.name + ".contenttext." + "ServicesContentTextItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttext.ServicesContentTextItemView" -> (holder.itemView as ServicesContentTextItemView).bindState(item as ServicesContentTextItem.State)
            javaClass.`package`.name + ".contenttextcard." + "ServicesContentTextCardItem.State#default" -> (holder.itemView as ServicesContentTextCardItemView).bindState(item as ServicesContentTextCardItem.State)
            javaClass.`package`.name + ".contenttextcard." + "ServicesContentTextCardItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard.ServicesContentTextCardItemView" -> (holder.itemView as ServicesContentTextCardItemView).bindState(item as ServicesContentTextCardItem.State)
            javaClass.`package`.name + ".contenttexttable." + "ServicesContentTextTableItem.State#default" -> (holder.itemView as ServicesContentTextTableItemView).bindState(item as ServicesContentTextTableItem.State)
            javaClass.`package`.name + ".contenttexttable." + "ServicesContentTextTableItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable.ServicesContentTextTableItemView" -> (holder.itemView as ServicesContentTextTableItemView).bindState(item as ServicesContentTextTableItem.State)
            javaClass.`package`.name + ".contenttexttablerow." + "ServicesContentTextTableRowItem.State#default" -> (holder.itemView as ServicesContentTextTableRowItemView).bindState(item as ServicesContentTextTableRowItem.State)
            javaClass.`package`.name + ".contenttexttablerow." + "ServicesContentTextTableRowItem.State#ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow.ServicesContentTextTableRowItemView" -> (holder.itemView as ServicesContentTextTableRowItemView).bindState(item as ServicesContentTextTableRowItem.State)
            javaClass.`package`.name + ".formtext." + "ServicesFormTextItem.State#default" -> (holder.itemView as ServicesFormTextItemView).bindState(item as ServicesFormTextItem.State)
            javaClass.`package`.name + ".formtext." + "ServicesFormTextItem.State#ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItemView" -> (holder.itemView as ServicesFormTextItemView).bindState(item as ServicesFormTextItem.State)
            javaClass.`package`.name + ".journalarticle." + "ServicesJournalArticleItem.State#default" -> (holder.itemView as ServicesJournalArticleItemView).bindState(item as ServicesJournalArticleItem.State)
            javaClass.`package`.name + ".journalarticle." + "ServicesJournalArticleItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItemView" -> (holder.itemView as ServicesJournalArticleItemView).bindState(item as ServicesJournalArticleItem.State)
            javaClass.`package`.name + ".journalbanner." + "ServicesJournalBannerItem.State#default" -> (holder.itemView as ServicesJournalBannerItemView).bindState(item as ServicesJournalBannerItem.State)
            javaClass.`package`.name + ".journalbanner." + "ServicesJournalBannerItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItemView" -> (holder.itemView as ServicesJournalBannerItemView).bindState(item as ServicesJournalBannerItem.State)
            // The two journal chapter branches cast the view to ServiceProductItemView, the class
            // created for index 13. This keeps them in line with onCreateViewHolder even though
            // that view's name does not follow the name of the state.
            javaClass.`package`.name + ".journalchapter." + "ServicesJournalChapterItem.State#default" -> (holder.itemView as ServiceProductItemView).bindState(item as ServicesJournalChapterItem.State)
            javaClass.`package`.name + ".journalchapter." + "ServicesJournalChapterItem.State#ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView" -> (holder.itemView as ServiceProductItemView).bindState(item as ServicesJournalChapterItem.State)
            javaClass.`package`.name + ".productmenu." + "ServicesProductMenuItem.State#default" -> (holder.itemView as ServicesProductMenuItemView).bindState(item as ServicesProductMenuItem.State)
            javaClass.`package`.name + ".productmenu." + "ServicesProductMenuItem.State#ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItemView" -> (holder.itemView as ServicesProductMenuItemView).bindState(item as ServicesProductMenuItem.State)
            javaClass.`package`.name + ".support." + "ServiceSupportCategoryItem.State#default" -> (holder.itemView as ServiceSupportCategoryItemView).bindState(item as ServiceSupportCategoryItem.State)
            javaClass.`package`.name + ".support." + "ServiceSupportCategoryItem.State#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportCategoryItemView" -> (holder.itemView as ServiceSupportCategoryItemView).bindState(item as ServiceSupportCategoryItem.State)
            // The base contact state is cast to ServiceSupportContactItem.State itself. The
            // bindState call is therefore chosen for that type, while the subtype branches below
            // choose by their own narrower types.
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State#default" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State)
            // The toolbar key is the only key without an Item segment between its package part and
            // State. Its package part is ".toolbar.", and both of its branches cast the view to
            // ServicesToolbarView, the class built for index 17.
            javaClass.`package`.name + ".toolbar." + "ServicesToolbar.State#default" -> (holder.itemView as ServicesToolbarView).bindState(item as ServicesToolbar.State)
            javaClass.`package`.name + ".toolbar." + "ServicesToolbar.State#ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView" -> (holder.itemView as ServicesToolbarView).bindState(item as ServicesToolbar.State)

            // The nested contact states each have their own key, so they can be told apart before
            // binding. Kotlin picks an overload from the compile-time type, so casting to Email
            // here makes the call use the most specific bindState that
            // ServiceSupportContactItemView offers for Email.
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Email#default" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Email)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Email#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Email)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Phone#default" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Phone)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Phone#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Phone)
            // The Telegram branches work the same way as the Email branches: the view is cast to
            // the shared index-16 class and the item is cast to its own nested state type. Both
            // key suffixes lead to identical calls.
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Telegram#default" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Telegram)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.Telegram#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.Telegram)
            // WhatsApp is the last pair of branches. A contact state type that is added later
            // needs both of its keys in stateToIndexMap with the value 16, and both branches here.
            // Otherwise its items either reach the throwing else branch in onCreateViewHolder or
            // are skipped here without any binding.
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.WhatsApp#default" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.WhatsApp)
            javaClass.`package`.name + ".support." + "ServiceSupportContactItem.State.WhatsApp#ru.melvilor.dmbonus.servicesjournal.ui.support.ServiceSupportContactItemView" -> (holder.itemView as ServiceSupportContactItemView).bindState(item as ServiceSupportContactItem.State.WhatsApp)
        }
    }
}
