/*
 * Defines the contract for a cart button: a view accepts one of six fixed display states.
 */
package ru.melvilor.dmbonus.ui.addincartbutton

class AddInCart {

    interface View {
        fun setState(state: State)
    }

    sealed class State {
        object Hidden : State()
        object Loading : State()
        object Empty : State()
        object NotEmpty : State()
        object SizeRequired : State()
        object OutOfStock : State()
    }
}
