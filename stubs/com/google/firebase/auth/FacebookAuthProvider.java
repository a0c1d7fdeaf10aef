// Stand-in for Firebase Auth's FacebookAuthProvider: any token gives a credential.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String token) {
        // The token is ignored.
        return new AuthCredential();
    }
}
