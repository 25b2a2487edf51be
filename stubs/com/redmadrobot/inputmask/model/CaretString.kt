// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served by any
// registry): a text with its caret and the direction the caret moves in.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {

    sealed class CaretGravity {
        class FORWARD(val autocomplete: Boolean) : CaretGravity()
        class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }
}
