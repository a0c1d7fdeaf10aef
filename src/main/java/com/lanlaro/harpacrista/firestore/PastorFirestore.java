package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Date;
import java.util.List;

/**
 * A pastor of the church. Only active pastors are loaded, in their ordem.
 */
public class PastorFirestore {

    private static final String DOCUMENT_NAME = "pastores";

    private String nome;
    private String descricao;
    private String biografia;
    private List<String> emails;
    private List<String> telefones;
    private Date nascimento;
    private String imagem;
    private int ordem;
    private boolean ativo;

    public void save(OnCompleteListener onCompleteListener) {
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .collection("items")
                .add(this)
                .addOnCompleteListener(onCompleteListener);
    }

    public static void loadValues(OnCompleteListener<QuerySnapshot> onCompleteListener) {
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .collection("items")
                .whereEqualTo("ativo", true)
                .orderBy("ordem")
                .get()
                .addOnCompleteListener(onCompleteListener);
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getBiografia() {
        return biografia;
    }

    public void setBiografia(String biografia) {
        this.biografia = biografia;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<String> getTelefones() {
        return telefones;
    }

    public void setTelefones(List<String> telefones) {
        this.telefones = telefones;
    }

    public Date getNascimento() {
        return nascimento;
    }

    public void setNascimento(Date nascimento) {
        this.nascimento = nascimento;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
