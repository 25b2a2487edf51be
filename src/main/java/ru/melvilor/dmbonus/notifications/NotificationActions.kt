/*
 * Marker interface that PushNotificationBuilder implements; it declares no members.
 */
package ru.melvilor.dmbonus.notifications

interface NotificationActions
