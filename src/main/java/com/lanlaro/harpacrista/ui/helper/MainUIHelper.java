/*
 * Wraps the main screen's toolbar, navigation drawer and drawer header widgets so a screen can
 * refresh the header from the shared App state. The constructor looks up every view once.
 * verificaUsuario then fills the profile name and photo from app.user. verificarMenuUsuario fills
 * the church line, the profile border and the banner image through one of two variants chosen by
 * NavegacaoUtil.isHarpaCrista(). Both update methods write to header widgets, so they need the
 * constructor's header lookup to have succeeded.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.util.NavegacaoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainUIHelper {
    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawer;

    public View menuContent;
    public CircleImageView profileImage;
    public TextView profileName;
    public TextView profileChurch;
    public ImageView profileChurchImage;

    public MainUIHelper(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        navigationView = rootView.findViewById(R.id.nav_view);
        drawer = rootView.findViewById(R.id.drawer_layout);

        // Header widgets come from the navigation view's first header. When that header is missing
        // they stay null, and the update methods below would fail on them.
        View menuContentContainer = navigationView.getHeaderView(0);
        if (menuContentContainer != null) {
            menuContent = menuContentContainer.findViewById(R.id.menu_content);

            profileImage = menuContentContainer.findViewById(R.id.menu_profile_image);
            profileName = menuContentContainer.findViewById(R.id.menu_profile_name);
            profileChurch = menuContentContainer.findViewById(R.id.menu_profile_church);
            profileChurchImage = menuContentContainer.findViewById(R.id.menu_profile_church_image);
        }
    }

    public void verificaUsuario(App app) {
        if (app.user != null) {
            // Fills the login_menu_logged format string with the user's display name. Picasso
            // loads the photo asynchronously and without a fade.
            profileName.setText(String.format(app.getString(R.string.login_menu_logged), app.user.getDisplayName()));
            Picasso.get().load(app.user.getPhotoUrl()).noFade().into(profileImage);
        } else {
            profileImage.setImageResource(R.mipmap.ic_launcher_round);
            profileName.setText(R.string.login_menu_signin);
        }
    }

    public void verificarMenuUsuario(App app) {
        if (NavegacaoUtil.isHarpaCrista()) {
            verificaMenuHarpaCrista(app);
        } else {
            verificaMenuOneApp(app);
        }
    }

    private void verificaMenuHarpaCrista(App app) {
        // The prompt appears when there is no custom church or when any of these five fields is an
        // empty string; a null field does not trigger it. For example, a church whose bairro is ""
        // gets the prompt and a 2-wide accent border.
        if (app.customChurch == null
                || (app.customChurch.getBairro() != null && app.customChurch.getBairro().equals(""))
                || (app.customChurch.getCidade() != null && app.customChurch.getCidade().equals(""))
                || (app.customChurch.getEndereco() != null && app.customChurch.getEndereco().equals(""))
                || (app.customChurch.getPastor() != null && app.customChurch.getPastor().equals(""))
                || (app.customChurch.getSetor() != null && app.customChurch.getSetor().equals(""))) {
            profileChurch.setText(R.string.profile_church_set_your_church);
            profileImage.setBorderColor(app.getResources().getColor(R.color.accent));
            profileImage.setBorderWidth(2);
        } else {
            // This branch is reached only with a complete church. A non-empty name is shown and
            // the border removed. An empty name shows the prompt instead and leaves the border as
            // it was.
            if (app.customChurch != null && app.customChurch.getNome() != null && !app.customChurch.getNome().equals("")) {
                profileChurch.setText(app.customChurch.getNome());
                profileImage.setBorderWidth(0);
            } else {
                profileChurch.setText(R.string.profile_church_set_your_church);
            }
        }

        // Without a church image, the banner falls back to the bundled low_poly drawable.
        if (app.customChurch != null && app.customChurch.getImage() != null) {
            Picasso.get().load(app.customChurch.getImage()).fit().centerCrop().into(profileChurchImage);
        } else {
            profileChurchImage.setImageResource(R.drawable.low_poly);
        }
    }

    private void verificaMenuOneApp(App app) {
        // Applies the same rule as the church variant, but to the member's number and baptism
        // fields.
        if (app.member == null
                || (app.member.getNumber() != null && app.member.getNumber().equals(""))
                || (app.member.getBaptism() != null && app.member.getBaptism().equals(""))) {
            profileChurch.setText(R.string.profile_member_set_your_church);
            profileImage.setBorderColor(app.getResources().getColor(R.color.accent));
            profileImage.setBorderWidth(2);
        } else {
            if (app.member != null && app.member.getNumber() != null && !app.member.getNumber().equals("")) {
                // A member with a number shows the app name rather than a church name.
                profileChurch.setText(R.string.app_name);
                profileImage.setBorderWidth(0);
            } else {
                profileChurch.setText(R.string.profile_member_set_your_church);
            }
        }

        if (app.member != null && app.member.getImage() != null) {
            Picasso.get().load(app.member.getImage()).fit().centerCrop().into(profileChurchImage);
        } else {
            profileChurchImage.setImageResource(R.drawable.low_poly);
        }
    }
}
