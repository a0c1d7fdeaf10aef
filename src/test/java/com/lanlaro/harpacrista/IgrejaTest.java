/*
 * Covers the church features of the main screen: notifications, prayer requests, offers, pastors
 * and the about-the-church page, with and without a signed-in user. Each test starts from a fresh
 * MainActivity, saves the Firestore documents it needs, swaps the fragment under test into the
 * main container and drains the main looper with idle before asserting. Results are read from the
 * views, from the last AlertDialog and from the next activity intent the screen started.
 */
package com.lanlaro.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.ChurchFirestore;
import com.lanlaro.harpacrista.firestore.EnderecoFirestore;
import com.lanlaro.harpacrista.firestore.NotificacaoFirestore;
import com.lanlaro.harpacrista.firestore.PastorFirestore;
import com.lanlaro.harpacrista.firestore.PedidoOracaoFirestore;
import com.lanlaro.harpacrista.ui.activity.LoginActivity;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.fragment.NotificacaoFragment;
import com.lanlaro.harpacrista.ui.fragment.OfertaFragment;
import com.lanlaro.harpacrista.ui.fragment.PastorFragment;
import com.lanlaro.harpacrista.ui.fragment.PedidoOracaoFragment;
import com.lanlaro.harpacrista.ui.fragment.SobreIgrejaFragment;
import com.lanlaro.harpacrista.util.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IgrejaTest {

    private MainActivity activity;
    private App app;

    @Before
    public void setUp() {
        // Runs before every test.
        FirebaseFirestore.reset();
        // Picasso is registered as a content provider under the app's authority so screens that
        // load images can reach it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lanlaro.harpacrista.com.squareup.picasso");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (App) activity.getApplication();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Package-visible so FirestoreTest can use the same looper drain.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void entrar() {
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        // Sign-in finishes asynchronously; the looper is drained before reading the current user.
        idle();
        // The screens check the user kept on App, not FirebaseAuth, so it is copied there by hand.
        app.user = FirebaseAuth.getInstance().getCurrentUser();
    }

    private <T extends Fragment> T abrir(T fragment) {
        // commitNow adds the fragment at once; idle() then lets its queries answer.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
        idle();
        return fragment;
    }

    private Intent proxima() {
        // Each call takes the oldest started intent off Robolectric's queue, so two calls in a row
        // see two different intents; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String mensagem() {
        return shadowOf(dialogo()).getMessage().toString();
    }

    private static NotificacaoFirestore notificacao(String titulo, String promocional, long data, boolean ativo) {
        NotificacaoFirestore n = new NotificacaoFirestore();
        n.setTitulo(titulo);
        // The message carries HTML, so the screens are expected to show it as plain text such as
        // "Igreja aviso".
        n.setMensagem("<b>" + titulo + "</b> aviso");
        n.setPromocional(promocional);
        n.setData(new Date(data));
        n.setAtivo(ativo);
        return n;
    }

    @Test
    public void notificacoesDasDuasColecoesMaisNovasPrimeiroECodigoCompartilhado() {
        entrar();
        // One notification goes straight into the "notificacoes" collection and two go through
        // save(), so the screen must merge both sources.
        FirebaseFirestore.getInstance().collection("notificacoes").add(notificacao("Geral", null, 1000, true));
        notificacao("Igreja", "PROMO10", 3000, true).save(t -> { });
        notificacao("Inativa", null, 5000, false).save(t -> { });
        idle();
        abrir(new NotificacaoFragment());

        ListView list = activity.findViewById(R.id.fragment_notificacao_list);
        // The inactive one is left out, giving 2 rows, ordered newest first: "Igreja" (3000)
        // before "Geral" (1000).
        assertEquals(2, list.getAdapter().getCount());
        // A positive height shows the list was laid out and is visible.
        assertTrue(list.getHeight() > 0);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Igreja", ((TextView) item.findViewById(R.id.item_notificacao_titulo)).getText().toString());
        assertEquals("Igreja aviso", ((TextView) item.findViewById(R.id.item_notificacao_mensagem)).getText().toString());
        assertEquals(DataUtil.format("dd/MM/yyyy HH:mm", new Date(3000)),
                ((TextView) item.findViewById(R.id.item_notificacao_data)).getText().toString());
        assertEquals("Geral", ((NotificacaoFirestore) list.getItemAtPosition(1)).getTitulo());

        // "Geral" has no promotional code, so tapping it starts nothing.
        list.performItemClick(null, 1, 1);
        assertNull(proxima());
        list.performItemClick(null, 0, 0);
        // Tapping "Igreja" starts a chooser; the share intent inside it carries the code text.
        Intent envio = proxima().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Código Promocional: PROMO10", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void semUsuarioNotificacoesEPedidoLevamAoLogin() {
        abrir(new NotificacaoFragment());
        TextView mensagem = activity.findViewById(R.id.fragment_notificacao_message);
        // Without a signed-in user the screen shows the permission error instead of a list.
        assertEquals(activity.getString(R.string.erro_permissao), mensagem.getText().toString());
        mensagem.performClick();
        assertEquals(LoginActivity.class.getName(), proxima().getComponent().getClassName());
        // The dialog's positive button also leads to login.
        dialogo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), proxima().getComponent().getClassName());

        PedidoOracaoFragment pedido = abrir(new PedidoOracaoFragment());
        pedido.texto.setText("Pela família");
        // Sending a prayer request without a user shows the authorisation message, and nothing is
        // stored.
        pedido.enviar.performClick();
        idle();
        assertEquals(activity.getString(R.string.autorizacao_mensagem), mensagem());
        assertTrue(lerPedidos().isEmpty());
    }

    private static List<PedidoOracaoFirestore> lerPedidos() {
        List<PedidoOracaoFirestore> pedidos = new ArrayList<>();
        // Reads requests from Date(0) on, drains the looper so the query answers, and sorts with
        // PedidoOracaoFirestore.sort; the test below expects the request sent first to come first.
        PedidoOracaoFirestore.loadValues("com.example.harpacrista", new Date(0),
                t -> pedidos.addAll(((com.google.firebase.firestore.QuerySnapshot) t.getResult()).toObjects(PedidoOracaoFirestore.class)));
        idle();
        PedidoOracaoFirestore.sort(pedidos);
        return pedidos;
    }

    @Test
    public void pedidoDeOracaoComNomeAnonimoEVazio() throws Exception {
        entrar();
        PedidoOracaoFragment f = abrir(new PedidoOracaoFragment());
        // When signed in, the name field is filled from the user's display name.
        assertEquals("Usuário Local", f.nome.getText().toString());

        // An empty request is refused with a message before anything is saved.
        f.enviar.performClick();
        assertEquals("Descreva um pedido de oração!", mensagem());

        f.texto.setText("Pela família");
        f.enviar.performClick();
        idle();
        assertEquals(activity.getString(R.string.pedido_oracao_enviado), mensagem());
        // A successful send clears the text field.
        assertEquals("", f.texto.getText().toString());

        // Sleeping gives the second request a later timestamp, so the sort order is fixed.
        Thread.sleep(5);
        // Choosing anonymous saves the request with a null name and anonimo true.
        f.anonimoTexto.performClick();
        f.texto.setText("Pela saúde");
        f.enviar.performClick();
        idle();

        List<PedidoOracaoFirestore> pedidos = lerPedidos();
        assertEquals(2, pedidos.size());
        assertEquals("Usuário Local", pedidos.get(0).getNome());
        assertEquals("Pela família", pedidos.get(0).getPedido());
        assertNull(pedidos.get(1).getNome());
        assertTrue(pedidos.get(1).isAnonimo());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void ofertaValidaNaOrdemEAbreAPaginaComOsCampos() {
        OfertaFragment f = abrir(new OfertaFragment());
        assertTrue(((View) f.content.getParent()).getHeight() > 0);
        assertEquals(String.format(activity.getString(R.string.offer_info), activity.getString(R.string.igreja_assembleia_de_deus_belem)),
                f.descricao.getText().toString());
        // Each row is value, name, email and expected message. The rows pass one check at a time,
        // showing the checks run in this order: value present, at least R$ 1,00, at most R$
        // 1.999,99, name, email. The value is read in cents, so "50" is R$ 0,50 and "200000" is R$
        // 2.000,00.
        String[][] casos = {
                {"", "", "x", "Informe um VALOR válido!"},
                {"50", "", "x", "Informe um VALOR acima de R$ 1,00!"},
                {"200000", "", "x", "Informe um VALOR abaixo de R$ 1.999,99!"},
                {"1250", "", "x", "Informe um NOME válido!"},
                {"1250", "João Silva", "x", "Informe um EMAIL válido!"}};
        for (String[] caso : casos) {
            f.valor.setText(caso[0]);
            f.nome.setText(caso[1]);
            f.email.setText(caso[2]);
            f.ofertar.performClick();
            assertEquals(caso[3], mensagem());
            // A failed check never opens the offer page.
            assertNull(proxima());
        }

        f.valor.setText("");
        // Typed digits fill from the cents: 1, 2, 5, 0 gives R$ 12,50, that is 1250 cents.
        for (String digito : new String[]{"1", "2", "5", "0"}) {
            f.valor.append(digito);
        }
        // The currency format puts a non-breaking space after R$, so it is replaced before
        // comparing.
        assertEquals("R$ 12,50", f.valor.getText().toString().replace('\u00a0', ' '));
        f.email.setText("joao@exemplo.com");
        f.igreja.setText("Sede Central");
        f.ofertar.performClick();
        Intent intent = proxima();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The name "João Silva" stays from the last case. Values are percent-encoded: ã becomes
        // %C3%A3, a space %20 and @ %40.
        assertEquals("https://oferta.example/br/faca-sua-oferta?valoroferta=1250&nomeofertante=Jo%C3%A3o%20Silva"
                + "&emailofertante=joao%40exemplo.com&congregacao=Sede%20Central", intent.getDataString());
    }

    private static void salvarPastor(int ordem, String nome, boolean ativo, String... contatos) {
        PastorFirestore p = new PastorFirestore();
        p.setOrdem(ordem);
        p.setNome(nome);
        p.setDescricao("Pastor " + ordem);
        p.setAtivo(ativo);
        // The image path does not exist, so the item falls back to the placeholder drawable.
        p.setImagem("file:///nao/existe.jpg");
        // The first contact is saved as the phone and the second as the email; with none, both
        // lists are empty.
        p.setTelefones(contatos.length > 0 ? Collections.singletonList(contatos[0]) : new ArrayList<String>());
        p.setEmails(contatos.length > 1 ? Collections.singletonList(contatos[1]) : new ArrayList<String>());
        p.save(t -> { });
    }

    @Test
    public void pastoresAtivosEmOrdemOferecemLigarEEscrever() {
        salvarPastor(2, "Pr Pedro", true, "11999990000", "pedro@igreja.com");
        salvarPastor(0, "Pr Inativo", false);
        salvarPastor(1, "Pr João", true);
        idle();
        abrir(new PastorFragment());

        ListView list = activity.findViewById(R.id.fragment_pastores_list);
        // The inactive pastor is left out and the rest are ordered by ordem: João (1) then Pedro
        // (2).
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pr João", ((PastorFirestore) list.getItemAtPosition(0)).getNome());
        View item = list.getAdapter().getView(1, null, list);
        assertEquals("Pr Pedro", ((TextView) item.findViewById(R.id.item_pastores_nome)).getText().toString());
        ImageView foto = item.findViewById(R.id.item_pastores_imagem);
        assertEquals(R.drawable.oneappchurch, shadowOf(foto.getDrawable()).getCreatedFromResId());

        // João has no phone or email, so tapping him opens no dialog.
        list.performItemClick(null, 0, 0);
        assertNull(dialogo());
        list.performItemClick(null, 1, 1);
        // In Pedro's dialog, item 0 dials the phone and item 1 writes an email.
        shadowOf(dialogo()).clickOnItem(0);
        assertEquals("tel:11999990000", proxima().getDataString());
        list.performItemClick(null, 1, 1);
        shadowOf(dialogo()).clickOnItem(1);
        Intent email = proxima();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Arrays.asList("pedro@igreja.com"), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        // Leaving before the query answers.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new PastorFragment()).commitNow();
        // Replacing the fragment without idling lets the pending pastor query answer after that
        // fragment has gone.
        abrir(new SobreIgrejaFragment());
    }

    @Test
    public void sobreAIgrejaMostraTextoEnderecoImagemBotoesEMapa() {
        ChurchFirestore igreja = new ChurchFirestore();
        // The about text has HTML tags; the view must show "Nossa história" without them.
        igreja.setSobre("<b>Nossa</b> história");
        igreja.setImagens(Collections.singletonList("file:///igreja.jpg"));
        igreja.setEmails(Collections.singletonList("contato@igreja.com"));
        igreja.setTelefones(Collections.singletonList("1133334444"));
        EnderecoFirestore endereco = new EnderecoFirestore();
        endereco.setEndereco("Rua Exemplo, 100");
        endereco.setLatLng(new GeoPoint(-23.5, -46.4));
        igreja.setEndereco(endereco);
        igreja.save(t -> { });
        idle();
        SobreIgrejaFragment f = abrir(new SobreIgrejaFragment());

        assertEquals("Nossa história", f.sobre.getText().toString());
        assertEquals("Rua Exemplo, 100", f.endereco.getText().toString());
        // The image file does not exist, so the placeholder is shown.
        assertEquals(R.drawable.oneappchurch, shadowOf(f.imagem.getDrawable()).getCreatedFromResId());

        f.fab.performClick();
        // The map button opens a geo URI with the coordinates both as the position and as the
        // query.
        assertEquals("geo:-23.5,-46.4?q=-23.5,-46.4", proxima().getDataString());
        f.email.performClick();
        assertEquals(Arrays.asList("contato@igreja.com"), Arrays.asList(proxima().getStringArrayExtra(Intent.EXTRA_EMAIL)));
        f.telefone.performClick();
        // The phone button shows a dialog; item 0 dials the saved number.
        shadowOf(dialogo()).clickOnItem(0);
        assertEquals("tel:1133334444", proxima().getDataString());
    }
}
