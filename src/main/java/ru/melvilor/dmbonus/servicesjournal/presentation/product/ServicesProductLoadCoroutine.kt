/*
 * Loads the data for the services product screen and decides where the screen goes next. As an
 * extension on ServicesProductViewModel, it writes its results straight into the view model's
 * fields and observable values. A remote failure stops the load with an Error state whose reload
 * runs loadData again. By the product's display type it may leave for a stories or form screen or
 * remove the service; otherwise it ends by sending the url through jsCommand and setting Idle.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import android.graphics.Color
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

internal suspend fun ServicesProductViewModel.loadDataCoroutine() {
    isLoading.value = true
    requestState.value = RequestState.Progress()

    // If fetching the current user fails, the load ends here in the Error state.
    val user = try {
        userRepository.getUserSelfSuspend()
    } catch (e: Exception) {
        requestState.value = RequestState.Error(reloadClicked = ::loadData)
        return
    }
    // Any user result other than UserSelf.Authorized leaves authorizedUser null.
    authorizedUser = user as? UserSelf.Authorized

    // With a productId of zero or below, no product is fetched and the code goes straight to the
    // final setup with the current url.
    if (productId > 0) {
        val product = try {
            servicesInteractor.getProduct2(productId)
        } catch (e: Exception) {
            requestState.value = RequestState.Error(reloadClicked = ::loadData)
            return
        }
        // The story is fetched only when the product settings carry a story id, and this happens
        // before the null product check; a failed fetch aborts the whole load.
        product?.settings?.stories?.id?.let {
            story = try {
                storiesInteractor.storiesRepository.storiesApi.getStoryById(it.toLong())
            } catch (e: Exception) {
                requestState.value = RequestState.Error(reloadClicked = ::loadData)
                return
            }
        }
        if (product == null) {
            // A missing product shows an empty state whose button closes the screen through
            // ProductCloseAction.
            requestState.value = RequestState.Empty(
                emptyText = resManager.getString(R.string.services_product_empty_title),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention,
                button = RequestStateButton(
                    text = resManager.getString(R.string.services_product_empty_button),
                    onClick = ProductCloseAction(this)
                )
            )
            return
        } else {
            serviceId = product.providerId.toLongOrZero()
            title = product.name.orEmpty()
            product.settings?.promoCampaign?.bannerId
            val welcomeScreenEnabled = product.settings?.welcomeScreen?.show == true
            // When checkVisited returns false, the screen shows an Error state with reload and
            // refreshes the toolbar before stopping.
            if (!checkVisited(serviceId, welcomeScreenEnabled)) {
                requestState.value = RequestState.Error(reloadClicked = ::loadData)
                updateToolbar()
                return
            }
            // Stops without further state changes once popped is set.
            if (popped) return

            product.settings?.webView?.let { webView ->
                val b = webView.buttons?.firstOrNull()
                // Only the first web view button is used, and its missing fields become empty
                // strings.
                if (b != null) {
                    val text = b.text.orEmpty()
                    val style = b.style.orEmpty()
                    val action = b.action.orEmpty()
                    buttonState = ServicesProductViewModel.ButtonStateData(text, style, action, b.url.orEmpty())

                    // Fill is PRIMARY_ADDITIONAL only for the style "secondary"; an empty or any
                    // other style gives PRIMARY.
                    pendingAction.value = ButtonItem.State(
                        id = "services_product_button_item",
                        kind = ButtonItem.Kind.MAIN,
                        fill = if (style == "secondary") ButtonItem.Fill.PRIMARY_ADDITIONAL else ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        text = text,
                        width = ViewDimension.MatchParent,
                        onClick = ButtonClickHandler(this)
                    )
                }
                webView.style?.let { style ->
                    val backgroundColor = try {
                        Color.parseColor(style.backgroundColor)
                    } catch (e: Exception) {
                        null
                    }
                    val controlColor = try {
                        Color.parseColor(style.controlColor)
                    } catch (e: Exception) {
                        null
                    }
                    webViewStyle.value = ServicesProductViewModel.WebViewStyleState(
                        backgroundColor = backgroundColor,
                        controlColor = controlColor
                    )
                }
            }
            // Null forms are dropped and an empty list yields null formData; the first built form
            // becomes the start form.
            formData = product.settings?.forms?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { forms ->
                val formList = forms.map { formMapper.buildForm(it) }
                formList.firstOrNull()?.let {
                    ServicesProductFormData(
                        productId = productId,
                        startFormId = it.id,
                        forms = formList
                    )
                }
            }

            // A url already set on the view model takes precedence over the product url.
            if (url.isNullOrEmpty()) {
                url = product.url
            }
            // Display types other than FORM and JOURNAL, and FORM without a usable form, fall
            // through to the final setup below.
            when (product.settings?.displayType) {
                ServicesProductViewModel.ProductTarget.FORM.value -> {
                    val form = formData
                    val story = this.story
                    // With a loaded story the form is only opened through the stories screen
                    if (story != null) {
                        val stories = storiesMapper.toStories(story)
                        // A story with no slides, or a missing form, also falls through to the
                        // final setup.
                        if (stories.slides.isNotEmpty() && form != null) {
                            navigation.pop()
                            navServices.showStories(stories, form)
                            return
                        }
                    } else if (form != null) {
                        navigation.pop()
                        navServices.showProductForm(form)
                        return
                    }
                }
                // For JOURNAL the screen is popped and the service is removed by productId.
                ServicesProductViewModel.ProductTarget.JOURNAL.value -> {
                    navigation.pop()
                    navServices.removeService(productId)
                    return
                }
            }
        }
    }

    // Reached when no product was requested or no redirect happened: the close button appears and
    // the url is sent through jsCommand before the state becomes Idle.
    hasCloseButton = true
    updateToolbar()
    jsCommand.value = url
    requestState.value = RequestState.Idle
}
