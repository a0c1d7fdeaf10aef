// Stand-in for Firebase Auth's FirebaseAuth: any credential signs in one local stand-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return user == null ? null : user.getUid();
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credencial) {
        // Any credential succeeds with a new user; Firebase checks it with its servers.
        user = new FirebaseUser();
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        user = null;
    }
}
