/*
 * Fixed catalogue of app builds: each constant pairs a display label with an Android package
 * identifier, which getName and getsPackage read back.
 */
package com.lanlaro.harpacrista.geral;

public enum Flavors {
    free("HARPA", "com.example.harpacrista"),
    pro("HARPA PRO", "com.example.harpacrista.pro"),

    oneappchurch("Igreja Exemplo", "com.example.church.defaultapp"),

    s0003c0028("Igreja Exemplo - Unidade A", "com.example.church.s0003.c0028"),

    s0033c0015("Igreja Exemplo - Unidade B", "com.example.church.s0033.c0015"),

    s0037c0031("Igreja Exemplo - Unidade C", "com.example.church.s0037.c0031"),

    s1163c0002("Igreja Exemplo - Unidade D", "com.example.church.s1163.c0002"),

    one0010("Igreja Modelo - Unidade A", "com.example.church.one0010"),

    one0011("Igreja Modelo - Unidade B", "com.example.church.one0011"),

    one0012("Igreja Amostra", "com.example.church.one0012"),

    one0013("Igreja Padrao", "com.example.church.one0013"),

    one0014("Igreja Teste - Central", "com.example.church.one0014"),

    /**
     * Four constants (one0014, s0038c0006, s1101c0001 and one0015) share this same label, so only
     * the package string tells them apart.
     */
    s0038c0006("Igreja Teste - Central", "com.example.church.s0038.c0006"),

    s1101c0001("Igreja Teste - Central", "com.example.church.s1101.c0001"),

    one0015("Igreja Teste - Central", "com.example.church.one0015");

    private final String name;

    private final String sPackage;

    Flavors(String name, String sPackage) {
        this.name = name;
        this.sPackage = sPackage;
    }

    /**
     * Returns the label given to the constructor, not the constant identifier that Enum.name()
     * yields; for pro this gives "HARPA PRO" while name() gives "pro".
     */
    public String getName() {
        return name;
    }

    public String getsPackage() {
        return sPackage;
    }
}
