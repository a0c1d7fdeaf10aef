/*
 * Maps one member record per signed-in user onto a Firestore document keyed by the user's uid, and
 * the member's picture onto Firebase Storage. save merges every field except image, and saveImage
 * merges only image, so the two writes never clobber each other. saveImageOnStorage uploads a
 * local file under the user's Storage folder without touching the document. loadValues listens to
 * the current user's document, and loadAllValues reads all member documents once. Writes are
 * skipped when no user is signed in.
 */
package com.lanlaro.harpacrista.firestore;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.lanlaro.harpacrista.geral.Flavors;
import com.lanlaro.harpacrista.util.DataUtil;

import java.io.File;
import java.util.Date;

public class MemberFirestore {

    /**
     * Document under the root collection holding the items subcollection, and the middle segment
     * of the Storage path.
     */
    private static final String DOCUMENT_NAME = "members";

    /**
     * Filled by save from the auth uid, so it equals the document id.
     */
    private String uid;
    private String nome;
    private String number;
    private String baptism;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Excluded from save's mask; written only by saveImage.
     */
    private String image;

    /**
     * Merges the listed fields into the current user's document, creating it if needed, and leaves
     * image and any unlisted stored field unchanged. Without a signed-in user, nothing happens and
     * the listener is never called.
     */
    public void save(OnCompleteListener onCompleteListener) {
        if(FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getUid() != null) {
            // Assigned before serialization so the uid field and the document id agree.
            setUid(FirebaseAuth.getInstance().getUid());
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            firestore.collection("com.example.harpacrista")
                    .document(DOCUMENT_NAME)
                    .collection("items")
                    .document(FirebaseAuth.getInstance().getUid())
                    .set(this, SetOptions.mergeFields(
                            "uid",
                            "nome",
                            "number",
                            "baptism",
                            "createdAt",
                            "updatedAt"
                    ))
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Writes only image to the same document. The listener is skipped when nobody is signed in.
     */
    public void saveImage(OnCompleteListener onCompleteListener) {
        if(FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getUid() != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            firestore.collection("com.example.harpacrista")
                    .document(DOCUMENT_NAME)
                    .collection("items")
                    .document(FirebaseAuth.getInstance().getUid())
                    .set(this, SetOptions.mergeFields(
                            "image"
                    ))
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Uploads the file to root/members/users/uid/name.jpg, with name produced by DataUtil.format
     * of the current time. Storing the result in the document is left to saveImage.
     */
    public static void saveImageOnStorage(OnCompleteListener onCompleteListener, File file) {
        if(FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getUid() != null) {
            StorageReference storage = FirebaseStorage.getInstance().getReference();
            // Joining uid and file name with a slash in one child call gives the same nested path
            // as two separate child calls.
            StorageReference storageReference = storage
                    .child("com.example.harpacrista" + "/" + DOCUMENT_NAME + "/users")
                    .child(FirebaseAuth.getInstance().getUid() + "/" + DataUtil.format("ddMMyyyHHmmss", new Date()) + ".jpg");

            Uri uri = Uri.fromFile(file);
            storageReference.putFile(uri)
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Snapshot listener on the current user's document, called now and on every later change. It
     * does not check for a signed-in user first.
     */
    public static void loadValues(EventListener eventListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .collection("items")
                .document(FirebaseAuth.getInstance().getUid())
                .addSnapshotListener(eventListener);
    }

    /**
     * Single read of the whole items subcollection under the root returned by
     * Flavors.free.getsPackage(), which must match the literal root used by save to find the same
     * documents.
     */
    public static void loadAllValues(OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection(Flavors.free.getsPackage())
                .document(DOCUMENT_NAME)
                .collection("items")
                .get()
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * Accessor names define the Firestore field names, and they must stay in step with the
     * mergeFields lists.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getBaptism() {
        return baptism;
    }

    public void setBaptism(String baptism) {
        this.baptism = baptism;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
