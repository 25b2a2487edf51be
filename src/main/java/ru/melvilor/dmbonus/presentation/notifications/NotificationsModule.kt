/*
 * Provides the NotificationManager binding in the application-wide Hilt component, built from the
 * Application, the notifications repository and analytics.
 */
package ru.melvilor.dmbonus.presentation.notifications

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import repository.NotificationsRepository

import ru.melvilor.dmbonus.analytics.Analytics

@InstallIn(SingletonComponent::class)
@Module
class NotificationsModule {

    /**
     * Without a scope annotation, each injection gets a new NotificationManagerImpl.
     */
    @Provides
    fun provideNotificationManager(
        app: Application,
        notificationsRepository: NotificationsRepository,
        analytics: Analytics
    ): NotificationManager =
        NotificationManagerImpl(app, notificationsRepository, analytics)
}
