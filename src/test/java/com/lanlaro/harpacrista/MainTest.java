/*
 * Tests the main screen: the navigation drawer opening every section, the login screen signing in
 * and out, a chosen colour surviving a restart of the app, the header asking for a church until
 * one is complete, and a signed-in user's church profile being loaded. Each test builds
 * MainActivity or LoginActivity under Robolectric, drives it through its views, drains the main
 * looper, and reads state from the views or from the App fields user, cor and customChurch.
 */
package com.lanlaro.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.CustomChurchFirestore;
import com.lanlaro.harpacrista.ui.activity.LoginActivity;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.fragment.BibliaFragment;
import com.lanlaro.harpacrista.ui.fragment.ConfiguracoesFragment;
import com.lanlaro.harpacrista.ui.fragment.CorinhosFragment;
import com.lanlaro.harpacrista.ui.fragment.HarpaFragment;
import com.lanlaro.harpacrista.ui.fragment.NotificacaoFragment;
import com.lanlaro.harpacrista.ui.fragment.OfertaFragment;
import com.lanlaro.harpacrista.ui.fragment.PastorFragment;
import com.lanlaro.harpacrista.ui.fragment.PedidoOracaoFragment;
import com.lanlaro.harpacrista.ui.fragment.SobreIgrejaFragment;
import com.lanlaro.harpacrista.ui.helper.MainUIHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's drawer and header, the login screen and the colour setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private App app;

    @Before
    public void setUp() {
        // Runs before every test.
        app = (App) RuntimeEnvironment.getApplication();
        FirebaseFirestore.reset();
        // Picasso is registered as a content provider under the app's authority so screens that
        // load images can reach it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanlaro.harpacrista.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        // Signs out after every test so a login does not carry into the next.
        FirebaseAuth.getInstance().signOut();
    }

    private Fragment abrir(MainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Acts as a tap on the drawer item; the looper is then drained and the fragment now in the
        // main container is returned.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void drawerOpensEverySection() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // itens and telas are paired by index: item i must show fragment class telas[i].
        int[] itens = {R.id.nav_corinhos, R.id.nav_biblia, R.id.nav_notificacoes, R.id.nav_pedido_oracao,
                R.id.nav_ofertas, R.id.nav_pastores, R.id.nav_igreja, R.id.nav_configuracoes, R.id.nav_harpa};
        Class<?>[] telas = {CorinhosFragment.class, BibliaFragment.class, NotificacaoFragment.class,
                PedidoOracaoFragment.class, OfertaFragment.class, PastorFragment.class,
                SobreIgrejaFragment.class, ConfiguracoesFragment.class, HarpaFragment.class};
        // The hymn section is opened last, so its list is on screen when the loop ends.
        for (int i = 0; i < itens.length; i++) {
            assertEquals(telas[i], abrir(activity, itens[i]).getClass());
        }
        // Opened again, the hymn and chorus sections show their pages.
        assertTrue(activity.findViewById(R.id.hinos_list).getHeight() > 0);
        abrir(activity, R.id.nav_corinhos);
        assertTrue(activity.findViewById(R.id.hinos_list).getHeight() > 0);

        // Tapping the drawer header with no user leads to the login screen.
        activity.findViewById(R.id.menu_content).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginShowsUserAndLogoutClearsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen shows this view when it is first opened.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_update_google_services).getVisibility());

        // The tap signs in asynchronously, so the looper is drained before the user is checked.
        login.findViewById(R.id.login_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FirebaseUser.NOME, app.user.getDisplayName());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_profile_content).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.login_text)).getText().toString().contains(FirebaseUser.NOME));
        // A MainActivity built afterwards puts the signed-in name into its drawer header.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.login_menu_logged), FirebaseUser.NOME),
                ((TextView) main.findViewById(R.id.menu_profile_name)).getText().toString());

        login.findViewById(R.id.login_signout).performClick();
        // Signing out clears both App.user and FirebaseAuth, and the login screen shows the
        // Facebook button again.
        assertNull(app.user);
        assertNull(FirebaseAuth.getInstance().getUid());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_facebook).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_profile_content).getVisibility());
    }

    @Test
    public void chosenColourIsAppliedAndKept() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        abrir(controller.get(), R.id.nav_configuracoes);
        LinearLayout cores = controller.get().findViewById(R.id.fragment_configuracoes_cores_main);
        // The third colour in the row is red.
        cores.getChildAt(2).performClick();

        int vermelho = app.getResources().getColor(R.color.red);
        assertEquals(vermelho, ((ColorDrawable) controller.get().findViewById(R.id.toolbar).getBackground()).getColor());

        controller.pause().stop().destroy();
        // Clearing cor and running onCreate again makes App set the colour afresh, so the new
        // activity turning red shows the choice was kept outside cor.
        app.cor = null;
        app.onCreate();
        MainActivity reaberta = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(vermelho, ((ColorDrawable) reaberta.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void headerAsksForChurchUntilItIsComplete() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The helper is built on the same drawer layout, so it updates the header views the
        // activity shows.
        MainUIHelper ui = new MainUIHelper(activity.findViewById(R.id.drawer_layout));
        String pedido = app.getString(R.string.profile_church_set_your_church);

        // No church: the header asks the user to set one and the picture gets a 2-pixel border.
        app.customChurch = null;
        ui.verificarMenuUsuario(app);
        assertEquals(pedido, ui.profileChurch.getText().toString());
        assertEquals(2, ui.profileImage.getBorderWidth());

        CustomChurchFirestore igreja = new CustomChurchFirestore();
        igreja.setNome("Igreja Central");
        app.customChurch = igreja;
        // A church with only a name counts as complete: its name is shown and the border goes to
        // 0.
        ui.verificarMenuUsuario(app);
        assertEquals("Igreja Central", ui.profileChurch.getText().toString());
        assertEquals(0, ui.profileImage.getBorderWidth());

        // An empty bairro makes the church incomplete again, so the header goes back to asking.
        igreja.setBairro("");
        ui.verificarMenuUsuario(app);
        assertEquals(pedido, ui.profileChurch.getText().toString());
    }

    @Test
    public void signedInUserGetsItsProfilesLoaded() {
        // Sign in and save a church for that user first, so there is a profile to load.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        shadowOf(Looper.getMainLooper()).idle();
        CustomChurchFirestore igreja = new CustomChurchFirestore();
        igreja.setNome("Igreja Central");
        igreja.save(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        app.user = FirebaseAuth.getInstance().getCurrentUser();
        // carregarPerfil reads from the user stored on App, so it is set before the call; the load
        // answers on the next drain.
        app.carregarPerfil();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Igreja Central", app.customChurch.getNome());
    }
}
