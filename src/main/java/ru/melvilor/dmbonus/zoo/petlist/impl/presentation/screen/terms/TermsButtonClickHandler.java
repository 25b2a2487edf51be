/*
 * Click callback for a terms button: it reads the term's link and either shows an error snackbar,
 * when the link is empty, or leaves the current screen and opens the link in a web view, always
 * returning Unit.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.petprofile.api.domain.model.term.PetTermsModel;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.webview.api.WebViewOpener;
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs;
import ru.melvilor.dmbonus.zoo.R;

public final class TermsButtonClickHandler implements Function1<ButtonItem.State, Unit> {
    public final PetTermsViewModel viewModel;
    public final PetTermsModel term;

    public TermsButtonClickHandler(PetTermsViewModel viewModel, PetTermsModel term) {
        this.viewModel = viewModel;
        this.term = term;
    }

    @Override
    public final Unit invoke(ButtonItem.State status) {
        ButtonItem.State status2 = (ButtonItem.State) status;
        String link = this.term.getLink();
        final PetTermsViewModel viewModel = this.viewModel;
        final AppNavigator navigator = viewModel.getNav();
        // Без ссылки показываем ошибку, иначе закрываем экран и открываем ссылку в WebView
        if (link.length() == 0) {
            // The error text comes from the view model's resource manager; an empty link such as
            // "" takes this branch, while any non-empty string, even one that is not a URL, goes
            // to the web view.
            final String s = viewModel.getResManager().getString(R.string.error_deep_link);
            navigator.showSnackbarText(s, false);
        }
        else {
            navigator.pop();
            viewModel.getNavWebView().openWebView(link, null, true, true, null, true, CloseBtnArgs.Default.INSTANCE, false);
        }
        return Unit.INSTANCE;
    }
}
