/*
 * Holds the views of a login screen and switches them between signed-in and signed-out states. The
 * constructor only looks the views up. verificaUsuario reads app.user and then shows one of two
 * sets of views. When signed in, it shows the profile area, greeting, sign-out button and photo.
 * When signed out, it shows the logo and login button.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.squareup.picasso.Picasso;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginUIHelper {

    public Toolbar toolbar;
    public LoginButton loginButton;
    public Button continueWithoutLogin;
    public Button updateGoogleServices;
    public TextView text;
    public ImageView logo;
    public View profileContent;
    public CircleImageView profileImage;
    public Button signOut;


    public LoginUIHelper(View view) {

        toolbar = view.findViewById(R.id.toolbar);
        loginButton = view.findViewById(R.id.login_facebook);
        continueWithoutLogin = view.findViewById(R.id.login_continue_without);
        updateGoogleServices = view.findViewById(R.id.login_update_google_services);
        text = view.findViewById(R.id.login_text);
        logo = view.findViewById(R.id.login_logo);
        profileContent = view.findViewById(R.id.login_profile_content);
        profileImage = view.findViewById(R.id.login_profile_image);
        signOut = view.findViewById(R.id.login_signout);
    }

    /**
     * Must be called again after the user signs in or out, because the views keep whatever
     * visibility the last call set.
     */
    public void verificaUsuario(App app) {
        if (app.user != null) {
            logo.setVisibility(View.GONE);
            profileContent.setVisibility(View.VISIBLE);
            // The login_text_logged string is formatted with the user's display name as its one
            // argument.
            text.setText(String.format(app.getString(R.string.login_text_logged), app.user.getDisplayName()));
            loginButton.setVisibility(View.GONE);
            signOut.setVisibility(View.VISIBLE);

            // Picasso loads the photo from the user's URL asynchronously into the circular image.
            // noFade skips the fade-in animation.
            Picasso.get()
                    .load(app.user.getPhotoUrl())
                    .noFade()
                    .into(profileImage);

        } else {
            logo.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            profileContent.setVisibility(View.GONE);
            signOut.setVisibility(View.GONE);
        }
    }
}
