/*
 * The church's address as the fields of a map nested in the church document. Firestore fills and
 * reads it through the getter and setter pairs, so each property name, latLng included, is the key
 * stored in that map.
 */
package com.lanlaro.harpacrista.firestore;

import com.google.firebase.firestore.GeoPoint;

/**
 * The church's address, stored inside the church document.
 */
public class EnderecoFirestore {

    private String endereco;
    private String bairro;
    private String cep;
    private String cidade;
    private String estado;
    private String pais;
    /**
     * Kept as a Firestore GeoPoint, so latitude and longitude are stored together as one value.
     */
    private GeoPoint latLng;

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

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public GeoPoint getLatLng() {
        return latLng;
    }

    public void setLatLng(GeoPoint latLng) {
        this.latLng = latLng;
    }
}
