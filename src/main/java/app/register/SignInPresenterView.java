package app.register;

import app.auth.profile.BaseAuthView;

/**
 * Sign-in feedback: errors, plain messages and a progress indicator.
 */
public interface SignInPresenterView extends BaseAuthView {
    void showError(String message);

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    /**
     * Shows the server's message, or the generic sign-in error when there is none.
     */
    void showGenericError(String message);
}
