/*
 * Runs one of two actions chosen by caseIndex on an untyped receiver: 0 applies the parent's
 * defaults, and any other value wires up the product search query stream.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.productsearch.presentation.ProductSearchViewModel

class SearchDelegateAction(
    val thisRef: Any,
    val caseIndex: Int
) : Function0<Any?> {

    override fun invoke() : Any? {
        return when (caseIndex) {
            0 -> {
                thisRef as CheckoutButtonDelegate
                thisRef.parent?.applyDefault()

                Unit
            }
            else -> {
                thisRef as ProductSearchViewModel

                // Waits for 350 ms without new text and skips repeats, then on the main thread
                // stores the query, resets the filter and searches; the subscription's Disposable
                // is returned as the result.
                thisRef.querySubject
                    .debounce(350, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { text ->
                        thisRef.query.value = text
                        thisRef.inputQuery.goToDefaultFilter()
                        thisRef.search()
                    }
            }
        }
    }
}
