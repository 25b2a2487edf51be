/*
 * A button click callback for a present: it turns the present's url into a ProductsButton payload
 * for onClick.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/** Обработка клика по кнопке подарка: открытие ссылки **/
class PresentButtonClickHandler(
    private val onClick: (PageConstructorActionPayload) -> Unit,
    private val present: PageConstructorBlock.Products.Button.Present
) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        // A new payload is built on every click from the present fixed at construction, and the
        // button state is ignored.
        onClick.invoke(PageConstructorActionPayload.ProductsButton(present.url))
    }
}
