// Stand-in for Facebook login's LoginManager: keeps no session, so logging out does nothing.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; Facebook's logOut clears the current access token and profile.
     */
    public void logOut() {
    }
}
