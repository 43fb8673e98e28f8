/*
 * Login contract: login takes a username and password, and reports the result through one of three
 * listener callbacks for a username error, a password error or success.
 */
package mellero.monish.dispatchadvice.Model;

public interface LoginInteractor {

    interface OnLoginFinishedListener {
        void onUsernameError();

        void onPasswordError();

        void onSuccess();
    }

    void login(String username, String password, OnLoginFinishedListener listener);

}
