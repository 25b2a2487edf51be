/*
 * Receives three use cases built over ExternalPayFlags, plus a DataMediator, through its
 * constructor. The two setter use cases are public properties, while the getter and the mediator
 * are private. No methods are declared.
 */
package ru.melvilor.dmbonus.externalpay.presentation.delegate

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.externalpay.domain.GetExternalPayDataUseCase
import ru.melvilor.dmbonus.externalpay.domain.SetExternalAppLaunchedForBindQuickPayUseCase
import ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase

class ExternalPayDelegate(
    val setExternalPayLaunchedUseCase: SetExternalPayLaunchedUseCase,
    val setExternalAppLaunchedForBindQuickPayUseCase: SetExternalAppLaunchedForBindQuickPayUseCase,
    private val getExternalPayDataUseCase: GetExternalPayDataUseCase,
    private val exchanger: DataMediator
)
