package com.lanlaro.harpacrista.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.helper.LoginUIHelper;
import com.lanlaro.harpacrista.util.NavegacaoUtil;

/**
 * Sign-in with Facebook, then Firebase; sign-out; or going on without signing in.
 */
public class LoginActivity extends AppCompatActivity {

    private App app;
    private LoginUIHelper ui;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        app = (App) getApplication();
        ui = new LoginUIHelper(findViewById(android.R.id.content));
        setSupportActionBar(ui.toolbar);

        callbackManager = CallbackManager.Factory.create();
        ui.loginButton.setReadPermissions("email", "public_profile");
        ui.loginButton.registerCallback(callbackManager, onFacebookCallback());
        ui.continueWithoutLogin.setOnClickListener(onContinueClickListener());
        ui.signOut.setOnClickListener(onSignOutClickListener());
        ui.updateGoogleServices.setOnClickListener(onUpdateGoogleServicesClickListener());

        // The update button shows only where Google Play services are missing or out of date.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            ui.updateGoogleServices.setVisibility(View.VISIBLE);
        }

        ui.verificaUsuario(app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private FacebookCallback<LoginResult> onFacebookCallback() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                FirebaseAuth.getInstance()
                        .signInWithCredential(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()))
                        .addOnCompleteListener(LoginActivity.this, onSignInCompleteListener());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, R.string.login_erro, Toast.LENGTH_LONG).show();
            }
        };
    }

    private OnCompleteListener<AuthResult> onSignInCompleteListener() {
        return new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    app.user = FirebaseAuth.getInstance().getCurrentUser();
                    app.carregarPerfil();
                    ui.verificaUsuario(app);
                } else {
                    Toast.makeText(LoginActivity.this, R.string.login_erro, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private View.OnClickListener onContinueClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }

    private View.OnClickListener onSignOutClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAuth.getInstance().signOut();
                LoginManager.getInstance().logOut();
                app.user = null;
                app.customChurch = null;
                app.member = null;
                ui.verificaUsuario(app);
            }
        };
    }

    private View.OnClickListener onUpdateGoogleServicesClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavegacaoUtil.redirect(LoginActivity.this, "market://details?id=com.google.android.gms");
            }
        };
    }
}
