/*
 * Drives the hymn and chorus screens under Robolectric: listing and searching hymns, opening a
 * hymn with its title, author and text, playing and stopping its audio, the authors list and its
 * dialog, the pull-to-refresh rule and chorus favourites. Helpers build MainActivity, drain the
 * main looper with esperar, read list rows through their adapter's toString, and open HinoActivity
 * from the intent that a list click starts. List positions are zero-based, so position 2 is hymn
 * "3 - Graça Infinita".
 */
package com.lanlaro.harpacrista;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.lanlaro.harpacrista.ui.activity.HinoActivity;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.fragment.CorinhosFragment;
import com.lanlaro.harpacrista.ui.fragment.HarpaFragment;
import com.lanlaro.harpacrista.view.GeneralSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hymns, authors and choruses (J12-J16), on the shipped harpa.db and corinhos.db.
 */
@RunWith(RobolectricTestRunner.class)
public class HarpaTest {

    /**
     * Audio source for the first hymn; it is the only source given media info, so only that hymn
     * can be played.
     */
    private static final String AUDIO_001 = "https://firebasestorage.googleapis.com/v0/b/firebase-harpacrista.appspot.com/o/_hinos%2F001.mp3?alt=media";

    @Before
    public void setUp() throws Exception {
        // Runs before every test.
        TestUtil.reabrirBancos();
    }

    private static void esperar() {
        // Runs every task queued on the main looper, so posted work such as list loading or
        // dialogs is done before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity iniciar() {
        // setup() takes the activity through create, start and resume, and the queued work is then
        // drained.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar();
        return activity;
    }

    private static List<String> linhas(ListView lista) {
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Rows are compared through toString, which is how the expected strings such as "1 -
            // Louvor da Manhã" are produced.
            linhas.add(lista.getAdapter().getItem(i).toString());
        }
        return linhas;
    }

    private static ActivityController<HinoActivity> abrir(Intent intent) {
        // The hymn screen is built from the exact intent the list click started, so the tests
        // cover what the caller puts in it.
        ActivityController<HinoActivity> controller = Robolectric.buildActivity(HinoActivity.class, intent).setup();
        esperar();
        return controller;
    }

    private static ActivityController<HinoActivity> abrirItem(MainActivity activity, ListView lista, int posicao) {
        // Passing a null view still triggers the list's click listener; the listener must start an
        // activity, or the intent taken next is null.
        lista.performItemClick(null, posicao, 0);
        return abrir(shadowOf(activity).getNextStartedActivity());
    }

    private static ActivityController<HinoActivity> abrirHino(int posicao) {
        MainActivity activity = iniciar();
        return abrirItem(activity, (ListView) activity.findViewById(R.id.hinos_list), posicao);
    }

    @Test
    public void hinosListadosEBuscadosPorNumeroETituloSemAcento() {
        MainActivity activity = iniciar();
        ListView lista = activity.findViewById(R.id.hinos_list);
        SearchView busca = activity.findViewById(R.id.hinos_search);
        TextView mensagem = activity.findViewById(R.id.hinos_mensagem);

        assertEquals(Arrays.asList("1 - Louvor da Manhã", "2 - Canção de Esperança", "3 - Graça Infinita",
                "4 - Caminho de Luz", "5 - Oração do Peregrino"), linhas(lista));
        assertEquals(View.GONE, activity.findViewById(R.id.hinos_progress).getVisibility());

        // A digit query matches by number: "3" leaves only hymn 3.
        busca.setQuery("3", false);
        assertEquals(Arrays.asList("3 - Graça Infinita"), linhas(lista));
        // Matching ignores case and accents: "ORACAO" finds "Oração".
        busca.setQuery("ORACAO", false);
        assertEquals(Arrays.asList("5 - Oração do Peregrino"), linhas(lista));
        assertEquals(View.GONE, mensagem.getVisibility());

        // With no match the list is empty and the message view is shown instead.
        busca.setQuery("hino que não existe", false);
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(View.VISIBLE, mensagem.getVisibility());
    }

    @Test
    public void hinoAbreComNumeroTituloAutorETexto() {
        HinoActivity hino = abrirHino(2).get();

        assertEquals("3 - Graça Infinita", hino.getSupportActionBar().getTitle());
        assertEquals("Ana Exemplo", hino.getSupportActionBar().getSubtitle());
        assertTrue(((TextView) hino.findViewById(R.id.hino_texto)).getText().toString().startsWith("Graça que me alcançou"));
    }

    @Test
    public void tocarIniciaOPlayerDoHinoEPararOLibera() throws Exception {
        // MediaInfo(60000, 0) gives this source a 60 000 ms duration and no preparation delay, so
        // the player reaches STARTED after a single looper drain.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_001), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<HinoActivity> controller = abrirHino(0);
        HinoActivity hino = controller.get();

        shadowOf(hino).clickMenuItem(R.id.menu_hino_tocar);
        esperar();
        // player is private, so reflection is used to reach the instance the activity made.
        Field campo = HinoActivity.class.getDeclaredField("player");
        campo.setAccessible(true);
        MediaPlayer player = (MediaPlayer) campo.get(hino);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // A second tap on the same item stops playback and releases the player, which leaves it in
        // END.
        shadowOf(hino).clickMenuItem(R.id.menu_hino_tocar);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // A third tap makes a new player, so the field is read again before the activity is
        // destroyed; destroying it must release that new player too.
        shadowOf(hino).clickMenuItem(R.id.menu_hino_tocar);
        esperar();
        player = (MediaPlayer) campo.get(hino);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void hinoSemAudioMostraErro() {
        // Position 1 is hymn 2, which has no audio registered, so the play attempt ends in the
        // error toast.
        HinoActivity hino = abrirHino(1).get();

        shadowOf(hino).clickMenuItem(R.id.menu_hino_tocar);
        esperar();

        assertEquals("Não foi possível tocar o hino", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autorAbreDialogoSoComSeusHinos() {
        MainActivity activity = iniciar();
        ListView autores = activity.findViewById(R.id.autores_list);
        assertEquals(Arrays.asList("Ana Exemplo", "José Exemplo"), linhas(autores));

        ((SearchView) activity.findViewById(R.id.autores_search)).setQuery("jose", false);
        // "jose" matches "José Exemplo" with accents ignored, leaving it at position 0, which is
        // clicked next.
        assertEquals(Arrays.asList("José Exemplo"), linhas(autores));

        autores.performItemClick(null, 0, 0);
        esperar();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ListView hinos = dialogo.findViewById(R.id.dialog_hinos_autor_list);
        // The dialog lists only this author's hymns, 2 and 4.
        assertEquals(Arrays.asList("2 - Canção de Esperança", "4 - Caminho de Luz"), linhas(hinos));
        assertEquals(View.GONE, dialogo.findViewById(R.id.dialog_hinos_autor_mensagem).getVisibility());

        // Clicking row 1 in the dialog opens hymn 4, so dialog rows open hymns just as the main
        // list does.
        HinoActivity hino = abrirItem(activity, hinos, 1).get();
        assertEquals("4 - Caminho de Luz", hino.getSupportActionBar().getTitle());
    }

    @Test
    public void puxarAtualizaSoComAListaNoTopo() {
        // 100 rows are far more than a 300-pixel-high list can show, so the list can be scrolled
        // away from the top.
        List<Integer> itens = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            itens.add(i);
        }
        GeneralSwipeRefreshLayout swipe = new GeneralSwipeRefreshLayout(RuntimeEnvironment.getApplication(), null);
        ListView lista = new ListView(RuntimeEnvironment.getApplication());
        lista.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, itens));
        swipe.addView(lista);
        // The refresh layout is told which list to check when it decides whether the child can
        // scroll up.
        swipe.setListView(lista);

        dispor(swipe);
        // At the top the list cannot scroll up, so a pull may refresh.
        assertFalse(swipe.canChildScrollUp());

        // After jumping to row 50 and laying out again, the list can scroll up, so a pull must
        // scroll rather than refresh.
        lista.setSelection(50);
        dispor(swipe);
        assertTrue(swipe.canChildScrollUp());
    }

    private static void dispor(View view) {
        // Sizes the view to exactly 300x300 and lays it out; canChildScrollUp reads the laid-out
        // positions of the rows, so it must run after this.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    @Test
    public void corinhosEmOrdemEFavoritoMarcadoEDesmarcado() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // commitNow replaces the section at once, so its pager fragments can be looked up straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new CorinhosFragment()).commitNow();
        esperar();
        // Pager page 0 holds every chorus and page 1 only the favourites; chorus 1 is a favourite
        // from the start.
        ListView corinhos = lista(activity, 0);
        ListView favoritos = lista(activity, 1);

        assertEquals(Arrays.asList("1 - Alegria no Coração", "2 - Mãos ao Alto", "3 - Vem, Espírito"), linhas(corinhos));
        assertEquals(Arrays.asList("1 - Alegria no Coração"), linhas(favoritos));

        HinoActivity corinho = abrirItem(activity, corinhos, 1).get();
        assertEquals("2 - Mãos ao Alto", corinho.getSupportActionBar().getTitle());
        Menu menu = ((Toolbar) corinho.findViewById(R.id.toolbar)).getMenu();
        // Choruses have no audio, so the play item is hidden.
        assertFalse(menu.findItem(R.id.menu_hino_tocar).isVisible());
        shadowOf(corinho).clickMenuItem(R.id.menu_hino_favorito);
        // Cycling MainActivity through restart makes it show the favourites again, now with chorus
        // 2 marked.
        controller.pause().stop().restart().start().resume();
        esperar();
        assertEquals(Arrays.asList("1 - Alegria no Coração", "2 - Mãos ao Alto"), linhas(favoritos));

        // Opening chorus 1 from the favourites and toggling it again removes it, so only chorus 2
        // stays.
        corinho = abrirItem(activity, favoritos, 0).get();
        shadowOf(corinho).clickMenuItem(R.id.menu_hino_favorito);
        controller.pause().stop().restart().start().resume();
        esperar();
        assertEquals(Arrays.asList("2 - Mãos ao Alto"), linhas(favoritos));

        // Back to the hymns section, its tabs show again.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HarpaFragment()).commitNow();
        esperar();
        // Page 0 of the hymn section lists all 5 hymns again.
        assertEquals(5, lista(activity, 0).getAdapter().getCount());
    }

    private static ListView lista(MainActivity activity, int item) {
        // FragmentPagerAdapter's tag for the pager's item, in the section's own fragment manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + item).getView().findViewById(R.id.hinos_list);
    }
}
