/*
 * Adds nothing to MutableLiveData; it only gives that class another name.
 */
package ru.melvilor.dmbonus.presentation

import androidx.lifecycle.MutableLiveData

class LiveDataWrapper<T> : MutableLiveData<T>()
