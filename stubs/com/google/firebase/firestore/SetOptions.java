// Stand-in for Firebase Firestore's SetOptions: the fields a merging set writes.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public class SetOptions {

    final List<String> campos;

    private SetOptions(List<String> campos) {
        this.campos = campos;
    }

    public static SetOptions mergeFields(String... campos) {
        return new SetOptions(Arrays.asList(campos));
    }
}
