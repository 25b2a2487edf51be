/*
 * Routes an invoke call to one of three behaviours chosen by index, casting target and argument to
 * the types that branch needs. Index 0 binds an item list to a RecyclerAdapter. Index 1 forwards a
 * view click to QuestionsBlockItemView.handleViewClick. Any other index fills a DelegateBuilder
 * with controls for a LabelDemoDelegate: switches for three properties and radio groups for size,
 * mode and fill.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import android.view.View
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.Locale
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.uidemo.delegate.LabelDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.addLowercaseEntry
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.buildEntryOptions
import ru.melvilor.dmbonus.uidemo.utils.buildOptions
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

    class ProblemsDispatchLambda(private val index: Int, private val target: Any) : Function1<Any?, Any?> {
        /**
         * A target or argument that does not match the branch picked by index fails its cast and
         * throws.
         */
        override fun invoke(p1: Any?): Any? = when (index) {
            0 -> {
                // A null list skips binding, and the branch still returns Unit.
                val adapter = target as RecyclerAdapter
                (p1 as List<RecyclerItem>?)?.let { adapter.bindState(it) }
                Unit
            }
            // This branch returns whatever handleViewClick returns, not Unit.
            1 -> QuestionsBlockItemView.handleViewClick(target as QuestionsBlockItemView, p1 as View)
            else -> {
                val delegate = target as LabelDemoDelegate
                (p1 as DelegateBuilder).run {
                    addSwitch(delegate::leadingIcon)
                    addSwitch(delegate::hasArrow)
                    addSwitch(delegate::isStretched)
                    val sizes = ArrayList<Any>(LabelItemV2.Size.entries.size)
                    for (size in LabelItemV2.Size.entries) {
                        addLowercaseEntry(size.name, Locale.ROOT, "toLowerCase(...)", size, sizes)
                    }
                    // The size options are built only after the loop has passed each size to
                    // addLowercaseEntry.
                    addRadioGroup(delegate::size, coil.compose.g(1), buildOptions(sizes))
                    val modes = ArrayList<Any>(LabelItemV2.Mode.entries.size)
                    for (mode in LabelItemV2.Mode.entries) {
                        addLowercaseEntry(mode.name, Locale.ROOT, "toLowerCase(...)", mode, modes)
                    }
                    addRadioGroup(delegate::mode, coil.compose.g(1), buildOptions(modes))
                    // Fill builds its options straight from the enum entries instead of a prepared
                    // list.
                    addRadioGroup(delegate::fill, coil.compose.g(1), buildEntryOptions(LabelItemV2.Fill.entries))
                }
                Unit
            }
        }
    }
