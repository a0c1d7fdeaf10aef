/*
 * Maps one custom church profile per signed-in user onto a Firestore document, and its picture
 * onto Firebase Storage. An instance is filled through its setters and written with save, which
 * stores every profile field except image, while saveImage writes only image to the same document,
 * so neither write overwrites the other's fields. saveImageOnStorage uploads a local picture file
 * under a per-user folder and does not touch the document. loadValues listens to the current
 * user's document, and loadAllValues fetches every user's document in one read. Writes and uploads
 * are skipped when no user is signed in.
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

public class CustomChurchFirestore {

    /**
     * Document under the root collection that holds the items subcollection; also the middle
     * segment of the Storage folder path.
     */
    private static final String DOCUMENT_NAME = "customChurchs";

    /**
     * Copy of the owner's auth uid, filled in by save so that it equals the document id.
     */
    private String uid;
    private String nome;
    private String setor;
    private String pastor;
    private String endereco;
    private String bairro;
    private String cidade;
    /**
     * The timestamps are not set anywhere in this class; save stores whatever the caller assigned.
     */
    private Date createdAt;
    private Date updatedAt;
    /**
     * Not in save's field mask; only saveImage writes it.
     */
    private String image;

    /**
     * Merges the listed fields into the document keyed by the current user's uid, creating the
     * document if it is absent. Fields outside the mask, such as image, keep their stored values.
     * When nobody is signed in, nothing is written and the listener is never called.
     */
    public void save(OnCompleteListener onCompleteListener) {
        if(FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getUid() != null) {
            // Set before the object is serialized, so the stored uid matches the document id.
            setUid(FirebaseAuth.getInstance().getUid());
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            firestore.collection("com.example.harpacrista")
                    .document(DOCUMENT_NAME)
                    .collection("items")
                    .document(FirebaseAuth.getInstance().getUid())
                    .set(this, SetOptions.mergeFields(
                            "uid",
                            "nome",
                            "setor",
                            "pastor",
                            "endereco",
                            "bairro",
                            "cidade",
                            "createdAt",
                            "updatedAt"
                    ))
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Writes only the image field of the same per-user document and leaves the fields written by
     * save as they are. The listener is skipped when no user is signed in.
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
     * Static because it needs no profile data. The uploaded file's location is not written to the
     * document here; that field is stored only through saveImage.
     */
    public static void saveImageOnStorage(OnCompleteListener onCompleteListener, File file) {
        if(FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getUid() != null) {
            StorageReference storage = FirebaseStorage.getInstance().getReference();
            // Path is root/customChurchs/users/uid/name.jpg, where name is DataUtil.format of the
            // current time with the given pattern.
            StorageReference storageReference = storage
                    .child("com.example.harpacrista" + "/" + DOCUMENT_NAME + "/users")
                    .child(FirebaseAuth.getInstance().getUid())
                    .child(DataUtil.format("ddMMyyyHHmmss", new Date()) + ".jpg");

            // putFile reads the local file through a file Uri, and the listener receives the
            // upload task's result.
            Uri uri = Uri.fromFile(file);
            storageReference.putFile(uri)
                    .addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Realtime listener on the current user's document that fires with the current snapshot and
     * again on each change. It has no signed-in check, so a signed-in user is a precondition.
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
     * One-time read of every user's document in the items subcollection. The root comes from
     * Flavors.free.getsPackage() instead of the literal used by the writes, so both must name the
     * same root for this read to see what save stored.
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
     * Getter and setter names are the property names Firestore serializes, so renaming one changes
     * the stored field and must be matched in the mergeFields lists above.
     */
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSetor() {
        return setor;
    }

    public void setSetor(String setor) {
        this.setor = setor;
    }

    public String getPastor() {
        return pastor;
    }

    public void setPastor(String pastor) {
        this.pastor = pastor;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
