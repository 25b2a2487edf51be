/*
 * Fills eight injected fields of a FirebasePushMessageService. The injector holds one provider per
 * field, and injectMembers takes one value from each provider in a fixed order. Each value goes to
 * a matching static setter, which writes the field directly. The static setters can also be called
 * on their own to set a single field without building an injector.
 */
package ru.melvilor.dmbonus.presentation.push;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.content.Context;

import chat.ChatInteractor;

import cv.a_2;

import firebase.FirebaseRepository;

import notifications.NotificationsRepository;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;

import subscriptions.SubscriptionsInteractor;

public final class FirebasePushMessageService_MembersInjector implements a_2<FirebasePushMessageService> {
  /**
   * One provider per injected field; each is asked for a value on every injectMembers call, not
   * once at construction.
   */
  private final pw.a_2<Context> contextProvider;

  private final pw.a_2<FirebaseRepository> firebaseRepositoryProvider;

  private final pw.a_2<NotificationManager> notificationManagerProvider;

  private final pw.a_2<ChatInteractor> chatInteractorProvider;

  private final pw.a_2<NotificationsRepository> notificationsRepositoryProvider;

  private final pw.a_2<SubscriptionsInteractor> subscriptionsInteractorProvider;

  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<AppPreferences> dmPreferencesProvider;

  /**
   * Only stores the providers; no provider is queried until injectMembers runs.
   */
  public FirebasePushMessageService_MembersInjector(pw.a_2<Context> contextProvider,
      pw.a_2<FirebaseRepository> firebaseRepositoryProvider,
      pw.a_2<NotificationManager> notificationManagerProvider,
      pw.a_2<ChatInteractor> chatInteractorProvider,
      pw.a_2<NotificationsRepository> notificationsRepositoryProvider,
      pw.a_2<SubscriptionsInteractor> subscriptionsInteractorProvider,
      pw.a_2<Analytics> analyticsProvider, pw.a_2<AppPreferences> dmPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  /**
   * Static alias for the constructor, taking the same eight providers in the same order.
   */
  public static a_2<FirebasePushMessageService> create(
      pw.a_2<Context> contextProvider, pw.a_2<FirebaseRepository> firebaseRepositoryProvider,
      pw.a_2<NotificationManager> notificationManagerProvider,
      pw.a_2<ChatInteractor> chatInteractorProvider,
      pw.a_2<NotificationsRepository> notificationsRepositoryProvider,
      pw.a_2<SubscriptionsInteractor> subscriptionsInteractorProvider,
      pw.a_2<Analytics> analyticsProvider, pw.a_2<AppPreferences> dmPreferencesProvider) {
    return new FirebasePushMessageService_MembersInjector(contextProvider, firebaseRepositoryProvider, notificationManagerProvider, chatInteractorProvider, notificationsRepositoryProvider, subscriptionsInteractorProvider, analyticsProvider, dmPreferencesProvider);
  }

  /**
   * The order is context, Firebase repository, notification manager, chat, notifications
   * repository, subscriptions, analytics, preferences. A provider that throws stops the sequence
   * and leaves all later fields unset.
   */
  @Override
  public void injectMembers(FirebasePushMessageService instance) {
    // Context comes first, so it is set even if a later provider fails.
    injectContext(instance, contextProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectChatInteractor(instance, chatInteractorProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectSubscriptionsInteractor(instance, subscriptionsInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDmPreferences(instance, dmPreferencesProvider.get());
  }

  /**
   * Each setter below is a plain field write with no null check, so passing null clears the field.
   * The target fields must be non-private for these writes to compile.
   */
  public static void injectContext(FirebasePushMessageService instance, Context context) {
    instance.context = context;
  }

  public static void injectFirebaseRepository(FirebasePushMessageService instance,
      FirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }

  public static void injectNotificationManager(FirebasePushMessageService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectChatInteractor(FirebasePushMessageService instance,
      ChatInteractor chatInteractor) {
    instance.chatInteractor = chatInteractor;
  }

  public static void injectNotificationsRepository(FirebasePushMessageService instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  public static void injectSubscriptionsInteractor(FirebasePushMessageService instance,
      SubscriptionsInteractor subscriptionsInteractor) {
    instance.subscriptionsInteractor = subscriptionsInteractor;
  }

  /**
   * Analytics is set here by this class's own setter, unlike the fragment injector, which uses a
   * base-class helper.
   */
  public static void injectAnalytics(FirebasePushMessageService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDmPreferences(FirebasePushMessageService instance,
      AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }
}
