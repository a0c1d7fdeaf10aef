/*
 * Lets each Robolectric test reset the static database holders and run AsyncTask work inline.
 */
package com.lanlaro.harpacrista;

import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

class TestUtil {

    /**
     * SingletonAdapter and codeslap keep the previous test's databases in static fields: open this
     * test's fresh copies of the shipped files, and run the tasks' background part at once.
     */
    static void reabrirBancos() throws Exception {
        // With the cached adapter gone, getInstance below builds a new one for the current
        // application.
        ReflectionHelpers.setStaticField(SingletonAdapter.class, "singletonAdapter", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(Class.forName("com.codeslap.persistence.SqliteDb"), "instances")).clear();
        SingletonAdapter.getInstance(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
