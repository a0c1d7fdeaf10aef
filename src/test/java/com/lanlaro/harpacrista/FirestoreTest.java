/*
 * Checks the app's Firestore models and helpers: saving and reading church and member profiles
 * with an uploaded image, Builder gathering pastors, notifications and prayer requests, and an
 * offer task whose network call cannot connect. Each test queues asynchronous work, then drains
 * the main looper with IgrejaTest.idle before asserting, so callbacks have run by then. Every
 * callback appends what it read to the shared list lidos, and the assertions read results back by
 * their position in that list.
 */
package com.lanlaro.harpacrista;

import static com.lanlaro.harpacrista.IgrejaTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanlaro.harpacrista.firestore.CustomChurchFirestore;
import com.lanlaro.harpacrista.firestore.MemberFirestore;
import com.lanlaro.harpacrista.firestore.NotificacaoFirestore;
import com.lanlaro.harpacrista.firestore.PastorFirestore;
import com.lanlaro.harpacrista.firestore.PedidoOracaoFirestore;
import com.lanlaro.harpacrista.geral.Builder;
import com.lanlaro.harpacrista.pojo.PaymentOffer;
import com.lanlaro.harpacrista.task.OfferAsyncTask;
import com.lanlaro.harpacrista.util.ImageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FirestoreTest {

    /**
     * Collects the objects read by callbacks in the order the callbacks fire; JUnit makes a new
     * test instance per test, so each test starts with an empty list.
     */
    private final List<Object> lidos = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test, so each test begins by calling FirebaseFirestore.reset.
        FirebaseFirestore.reset();
    }

    @After
    public void tearDown() {
        // Signing out after every test keeps a login from one test from carrying into the next.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void perfisDeIgrejaEMembroSalvamEnviamImagemECarregam() throws Exception {
        // The profile saves below depend on this signed-in user: both loaded profiles must report
        // the uid "usuario-local".
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
        File jpeg = File.createTempFile("perfil", ".jpg");
        // An 800x600 image is written so that compression has to scale it down.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ImageUtil.compressImage(Uri.fromFile(jpeg).toString());
        BufferedImage comprimida = ImageIO.read(jpeg);
        // Aspect ratio is kept: 500 / 800 = 0.625, and 600 * 0.625 = 375, so 800x600 becomes
        // 500x375.
        assertEquals(500, comprimida.getWidth());
        assertEquals(375, comprimida.getHeight());

        CustomChurchFirestore igreja = new CustomChurchFirestore();
        igreja.setNome("Igreja Central");
        igreja.save(t -> { });
        // The upload callback stores the result as the profile's image; it only runs once idle()
        // drains the looper below.
        CustomChurchFirestore.saveImageOnStorage(t -> igreja.setImage(t.getResult().toString()), jpeg);
        MemberFirestore membro = new MemberFirestore();
        membro.setNome("Maria");
        membro.save(t -> { });
        MemberFirestore.saveImageOnStorage(t -> membro.setImage(t.getResult().toString()), jpeg);
        idle();
        // The stored image resolves to a local file that must be exactly as long as the compressed
        // JPEG.
        assertEquals(jpeg.length(), new File(Uri.parse(igreja.getImage()).getPath()).length());
        igreja.saveImage(t -> { });
        membro.saveImage(t -> { });
        idle();

        // Two single-document reads and then two query reads each add one object, giving 4
        // entries. The loop below relies on the callbacks firing in call order: church, member,
        // church, member.
        CustomChurchFirestore.loadValues((s, e) -> lidos.add(((DocumentSnapshot) s).toObject(CustomChurchFirestore.class)));
        MemberFirestore.loadValues((s, e) -> lidos.add(((DocumentSnapshot) s).toObject(MemberFirestore.class)));
        CustomChurchFirestore.loadAllValues(t -> lidos.addAll(((QuerySnapshot) t.getResult()).toObjects(CustomChurchFirestore.class)));
        MemberFirestore.loadAllValues(t -> lidos.addAll(((QuerySnapshot) t.getResult()).toObjects(MemberFirestore.class)));
        idle();
        assertEquals(4, lidos.size());
        // Checks i = 0 and i = 2, so both the document reads and the query reads return the same
        // name, image and uid.
        for (int i = 0; i < 4; i += 2) {
            CustomChurchFirestore lida = (CustomChurchFirestore) lidos.get(i);
            MemberFirestore lido = (MemberFirestore) lidos.get(i + 1);
            assertEquals("Igreja Central|" + igreja.getImage() + "|usuario-local", lida.getNome() + "|" + lida.getImage() + "|" + lida.getUid());
            assertEquals("Maria|" + membro.getImage() + "|usuario-local", lido.getNome() + "|" + lido.getImage() + "|" + lido.getUid());
        }
    }

    @Test
    public void builderCriaPastorENotificacaoELeTodasAsOracoes() throws Exception {
        Builder.criar(RuntimeEnvironment.getApplication());
        // A null name is saved on purpose; the gathered text must show it as "Nome: ANÔNIMO".
        for (String nome : new String[]{"Ana", null}) {
            PedidoOracaoFirestore pedido = new PedidoOracaoFirestore();
            pedido.setNome(nome);
            pedido.setPedido("Pela igreja");
            pedido.setData(new Date());
            pedido.save(t -> { });
        }
        idle();
        // Pastors are added before the notification, so the pastor query must return exactly one
        // pastor for the notification to land at index 1.
        PastorFirestore.loadValues(t -> lidos.addAll(t.getResult().toObjects(PastorFirestore.class)));
        NotificacaoFirestore.loadCustomValues(t -> lidos.addAll(((QuerySnapshot) t.getResult()).toObjects(NotificacaoFirestore.class)));
        Builder.lerOracoes();
        Builder.lerIgrejas();
        idle();

        assertEquals("Pr João Exemplo", ((PastorFirestore) lidos.get(0)).getNome());
        assertEquals("Minha Igreja App", ((NotificacaoFirestore) lidos.get(1)).getTitulo());
        // allOracoes is a private static field that holds the text built by lerOracoes, so it is
        // read through reflection.
        Field f = Builder.class.getDeclaredField("allOracoes");
        f.setAccessible(true);
        String texto = (String) f.get(null);
        assertTrue(texto, texto.contains("Nome: Ana") && texto.contains("Nome: ANÔNIMO")
                && texto.contains("Total de Pedido de Oração: 2"));
    }

    @Test
    public void ofertaSemServicoEntregaNullAoCallback() throws Exception {
        // Points HTTPS at port 1 on the local host, so the task's connection fails and the
        // callback gets null data.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        try {
            PaymentOffer oferta = new PaymentOffer();
            oferta.setAmount(1250L);
            // A placeholder entry lets the callback use set(0); if it is still "nada" at the end,
            // the callback never ran.
            lidos.add("nada");
            OfferAsyncTask task = new OfferAsyncTask(oferta, (erro, dados) -> lidos.set(0, dados[0]));
            task.execute();
            // Waits up to 30 seconds for the background work; idle() then runs the result delivery
            // that was posted to the main looper.
            task.get(30, TimeUnit.SECONDS);
            idle();
            assertEquals(null, lidos.get(0));
        } finally {
            // The proxy properties are JVM-wide, so they are cleared even when the test fails, to
            // keep later tests off the broken proxy.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
