// Stand-in for Facebook login's LoginButton: a press answers the registered callback with a stand-in token.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback != null) {
                // A press succeeds at once with a fixed token; Facebook's button starts its login
                // flow instead.
                callback.onSuccess(new LoginResult(new AccessToken("token-local")));
            }
        });
    }

    /**
     * The permissions are ignored.
     */
    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
