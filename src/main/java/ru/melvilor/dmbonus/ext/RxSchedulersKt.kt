/*
 * Three versions of one scheduler pairing, for Observable, Completable and Single: the source is
 * subscribed on the io scheduler, and results are delivered on the Android main thread.
 */
@file:JvmName("RxSchedulersKt")

package ru.melvilor.dmbonus.ext

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Observable<T>.applyIoToMain(): Observable<T> {
    // subscribeOn takes effect wherever it sits in the chain, but observeOn only affects what
    // follows it, so operators added after this call run on the main thread.
    return this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.applyIoToMainCompletable(): Completable {
    return this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Subscribes on the io scheduler and delivers on the main thread; the element type is kept.
 */
fun <T : Any> Single<T>.applyIoToMainSingle(): Single<T> =
    this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
