package ru.tinkoff.dolyame.sdk.internal.common.platform.viewmodel

import androidx.lifecycle.ViewModel

/** The base of the SDK's screen view models. */
internal abstract class BaseViewModel : ViewModel()
