/*
 * Holds theme colour choices as pairs of Android colour resource ids, a base colour with its
 * darker variant, and supplies the fixed palette through getCores.
 */
package com.lanlaro.harpacrista.pojo;

import com.lanlaro.harpacrista.R;

import java.util.ArrayList;
import java.util.List;

public class Cor {

    /**
     * Resource id from R.color, not an ARGB value, so it must be resolved through a Context before
     * drawing.
     */
    private int cor;

    private int dark;

    public Cor(int cor, int dark) {
        this.cor = cor;
        this.dark = dark;
    }

    /**
     * Builds a new list of 14 pairs on every call, in a fixed order with the default pair at index
     * 0, so a saved position maps to the same pair on every call; changing the returned list does
     * not affect later calls.
     */
    public static List<Cor> getCores() {
        List<Cor> cores = new ArrayList<Cor>();
        cores.add(new Cor(R.color.default_color, R.color.default_color_dark));
        cores.add(new Cor(R.color.pink, R.color.pink_dark));
        cores.add(new Cor(R.color.red, R.color.red_dark));
        cores.add(new Cor(R.color.purple, R.color.purple_dark));
        cores.add(new Cor(R.color.deep_purple, R.color.deep_purple_dark));
        cores.add(new Cor(R.color.indigo, R.color.indigo_dark));
        cores.add(new Cor(R.color.light_blue, R.color.light_blue_dark));
        cores.add(new Cor(R.color.cyan, R.color.cyan_dark));
        cores.add(new Cor(R.color.teal, R.color.teal_dark));
        cores.add(new Cor(R.color.green, R.color.green_dark));
        cores.add(new Cor(R.color.light_green, R.color.light_green_dark));
        cores.add(new Cor(R.color.orange, R.color.orange_dark));
        cores.add(new Cor(R.color.deep_orange, R.color.deep_orange_dark));
        cores.add(new Cor(R.color.gray, R.color.gray_dark));
        return cores;
    }

    public int getCor() {
        return cor;
    }

    public int getDark() {
        return dark;
    }
}
