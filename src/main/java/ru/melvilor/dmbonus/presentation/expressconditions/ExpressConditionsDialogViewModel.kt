/*
 * View model with no members of its own, obtained by the dialog through viewModels().
 */
package ru.melvilor.dmbonus.presentation.expressconditions

import ru.melvilor.dmbonus.presentation.BaseViewModel

class ExpressConditionsDialogViewModel : BaseViewModel()
