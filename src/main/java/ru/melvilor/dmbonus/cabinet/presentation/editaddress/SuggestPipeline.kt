package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class SuggestPipeline(private val owner: EditAddressViewModel) : () -> Disposable {
    /**
     * A query passes after a 300 ms pause, and a newer query replaces an older lookup. A failed
     * lookup yields an empty list and the stream keeps running.
     */
    override fun invoke(): Disposable =
        owner.addressSearchSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .switchMapSingle { query ->
                Single.just(query).flatMap(CitySuggestMapper(owner)).onErrorReturnItem(emptyList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(emptyList())
            .subscribeBy(onNext = SuggestsResultHandler(owner))
}
