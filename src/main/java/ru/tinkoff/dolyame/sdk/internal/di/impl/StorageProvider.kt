package ru.tinkoff.dolyame.sdk.internal.di.impl

/** The graph's storage slot (DiComponent.storage); nothing reads it yet. */
internal class StorageProvider
