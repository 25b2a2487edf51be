/*
 * Supplies ResetSessionDelegate instances from four providers: an AuthorizationChecker, an
 * AuthorizationRequester, a UserLoader and a MonitoringApi. The constructor and create() only
 * store the providers. Nothing is resolved until get(), which fetches all four and passes them to
 * newInstance in the order the delegate constructor expects.
 */
package ru.melvilor.dmbonus.network.interceptor.session.delegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.core.monitoring.api.MonitoringApi;
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationChecker;
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationRequester;
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserLoader;

public final class ResetSessionDelegate_Factory implements Factory<ResetSessionDelegate> {
  /**
   * Field names do not echo their types, so each provider is tied to its delegate argument only by
   * position: checker first, then requester, loader and monitoring. Keep that order in the
   * constructor, create(), newInstance and get() when editing.
   */
  private final Provider<AuthorizationChecker> isAuthorizedUseCaseProvider;

  private final Provider<AuthorizationRequester> updateStateUseCaseProvider;

  private final Provider<UserLoader> clearDataUseCaseProvider;

  private final Provider<MonitoringApi> trackerProvider;

  public ResetSessionDelegate_Factory(Provider<AuthorizationChecker> isAuthorizedUseCaseProvider,
      Provider<AuthorizationRequester> updateStateUseCaseProvider,
      Provider<UserLoader> clearDataUseCaseProvider, Provider<MonitoringApi> trackerProvider) {
    this.isAuthorizedUseCaseProvider = isAuthorizedUseCaseProvider;
    this.updateStateUseCaseProvider = updateStateUseCaseProvider;
    this.clearDataUseCaseProvider = clearDataUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ResetSessionDelegate_Factory create(
      Provider<AuthorizationChecker> isAuthorizedUseCaseProvider,
      Provider<AuthorizationRequester> updateStateUseCaseProvider,
      Provider<UserLoader> clearDataUseCaseProvider, Provider<MonitoringApi> trackerProvider) {
    return new ResetSessionDelegate_Factory(isAuthorizedUseCaseProvider, updateStateUseCaseProvider, clearDataUseCaseProvider, trackerProvider);
  }

  public static ResetSessionDelegate newInstance(AuthorizationChecker isAuthorizedUseCase,
      AuthorizationRequester updateStateUseCase, UserLoader clearDataUseCase,
      MonitoringApi tracker) {
    return new ResetSessionDelegate(isAuthorizedUseCase, updateStateUseCase, clearDataUseCase, tracker);
  }

  @Override
  public ResetSessionDelegate get() {
    // All four providers are queried on every call, in argument order. If any provider throws, no
    // delegate is created and the exception reaches the caller.
    return newInstance(isAuthorizedUseCaseProvider.get(), updateStateUseCaseProvider.get(), clearDataUseCaseProvider.get(), trackerProvider.get());
  }
}
