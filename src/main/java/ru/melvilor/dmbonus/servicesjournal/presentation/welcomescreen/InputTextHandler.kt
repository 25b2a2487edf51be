/*
 * A three-argument function object that writes its last string into the model's value on every
 * call.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import ru.melvilor.dmbonus.servicesjournal.model.ServicesProviderRequirement

class InputTextHandler(
    private val model: ServicesProviderRequirement,
) : (Boolean,String,String)->Unit{

    /**
     * The flag and the second string play no part in the result.
     */
    override fun invoke(flag: Boolean, text: String, inputText: String) {
        model.value = inputText
    }
}
