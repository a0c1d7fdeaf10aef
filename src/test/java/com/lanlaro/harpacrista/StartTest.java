/*
 * Runs one Robolectric smoke test that launches the app and checks the first screen, the app's
 * shared colour, the book data and the profile menu text in a single pass.
 */
package com.lanlaro.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.pojo.Cor;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.fragment.HarpaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: App from the manifest, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAppAndLauncherWithHymnBook() {
        // The cast holds only while the manifest names App as the application class, which
        // Robolectric creates before any activity.
        App app = (App) RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and measured before the checks read them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HarpaFragment);
        // The comparison uses getCor() values, so it checks that the colour held in the App's cor
        // field is the first entry of Cor.getCores().
        assertEquals(Cor.getCores().get(0).getCor(), app.cor.getCor());
        // The hymn list is laid out with a height, so its rows show.
        assertTrue(activity.findViewById(R.id.hinos_list).getHeight() > 0);
        assertEquals(66, Book.findAllBookByTestament().size());
        TextView nome = activity.findViewById(R.id.menu_profile_name);
        // The text is compared as a String, since getText() answers a CharSequence that may be
        // styled.
        assertEquals(activity.getString(R.string.login_menu_signin), nome.getText().toString());
    }
}
