package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AddressSearchPipeline(private val owner: EditAddressViewModel) :
    () -> Disposable {
    /**
     * A query passes only after a 300 ms pause, and switchMapSingle drops a pending lookup when a
     * newer query arrives. A failed lookup yields an empty list and the stream keeps running.
     */
    override fun invoke(): Disposable = owner.citySearchSubject
        .debounce(300L, TimeUnit.MILLISECONDS)
        .observeOn(Schedulers.io())
        .switchMapSingle { query ->
            Single.just(query).flatMap(AddressSuggestMapper(owner)).onErrorReturnItem(emptyList())
        }
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturnItem(emptyList())
        .subscribeBy(onNext = SuggestsStateHandler(owner))
}
