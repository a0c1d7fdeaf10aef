// Stand-in for Firebase Auth's FirebaseUser: the one local stand-in user.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    public static final String UID = "usuario-local";
    public static final String NOME = "Usuário Local";
    public static final String FOTO = "android.resource://com.lanlaro.harpacrista/mipmap/ic_launcher_round";

    FirebaseUser() {
    }

    /**
     * Every user has the same fixed uid, name and photo.
     */
    public String getUid() {
        return UID;
    }

    public String getDisplayName() {
        return NOME;
    }

    public Uri getPhotoUrl() {
        return Uri.parse(FOTO);
    }
}
