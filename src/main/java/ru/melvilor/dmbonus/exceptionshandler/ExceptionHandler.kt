/*
 * Extensions that attach the reporting handlers to Completable and Single through
 * onErrorResumeNext, so errors are reported and emitted again unchanged while values pass through.
 * JvmName sets the Java class name for these functions.
 */
@file:JvmName("ExceptionsHandlerExtKt")

package ru.melvilor.dmbonus.exceptionshandler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.ErrorReporter

fun Completable.handleCompletable(
        generalExceptionHandlerDelegate: ErrorReporter
): Completable = onErrorResumeNext(
        CompletableErrorHandler<Any, Any>(generalExceptionHandlerDelegate)
)

fun <T : Any> Single<T>.handleSingle(
        generalExceptionHandlerDelegate: ErrorReporter
): Single<T> = onErrorResumeNext(
        SingleErrorHandler<T, Any>(generalExceptionHandlerDelegate)
)
