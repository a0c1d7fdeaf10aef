/*
 * Callback that hands back an error and any number of result values.
 */
package com.lanlaro.harpacrista.callback;

public interface Callback {

    void onReturn(Exception error, Object... data);

}
