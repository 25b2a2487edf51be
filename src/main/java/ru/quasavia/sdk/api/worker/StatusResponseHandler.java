/*
 * Adapts a Kotlin one-argument function to CheckIntentStatusWorker.handleStatusResponse, supplying
 * the worker and the future it was built with.
 */
package ru.quasavia.sdk.api.worker;

import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class StatusResponseHandler implements Function1 {
   public final CheckIntentStatusWorker worker;
   public final CompletableFuture future;

   public StatusResponseHandler(CheckIntentStatusWorker worker, CompletableFuture future) {
      this.worker = worker;
      this.future = future;
   }

   @Override
   public final Object invoke(Object result) {
      // The argument is cast to a Retrofit Response; any other type throws ClassCastException.
      return CheckIntentStatusWorker.handleStatusResponse(this.worker, this.future, (Response)result);
   }
}
