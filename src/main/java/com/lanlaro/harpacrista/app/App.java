/*
 * Holds the state that screens share through the Application object, and prepares the shared
 * services at start-up. onCreate copies and registers the three asset databases before anything
 * can query them, restores the saved colour, starts loading an interstitial ad and, for a
 * signed-in user, starts listening to the church and member profile documents. The Bible fields
 * aren't filled by anything here.
 */
package com.lanlaro.harpacrista.app;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.codeslap.persistence.PersistenceConfig;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.lanlaro.harpacrista.db.DatabaseBiblia;
import com.lanlaro.harpacrista.db.DatabaseCorinho;
import com.lanlaro.harpacrista.db.DatabaseHarpa;
import com.lanlaro.harpacrista.entity.Autor;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Corinho;
import com.lanlaro.harpacrista.entity.Hino;
import com.lanlaro.harpacrista.entity.Verse;
import com.lanlaro.harpacrista.firestore.CustomChurchFirestore;
import com.lanlaro.harpacrista.firestore.MemberFirestore;
import com.lanlaro.harpacrista.pojo.Cor;
import com.lanlaro.harpacrista.singleton.SingletonAdapter;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.SessaoUtil;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Application state shared by the screens: the signed-in user and profiles, the chosen colour and
 * the Bible's loaded books, tagged and commented verses.
 */
public class App extends Application {

    public FirebaseUser user;
    public CustomChurchFirestore customChurch;
    public MemberFirestore member;
    /**
     * Read by the adapters to tint headers through getCor(); set in onCreate from the saved
     * position.
     */
    public Cor cor;

    /**
     * TaggedVersesAdapter.reference indexes this by a verse's book value, so its order matters to
     * that lookup.
     */
    public List<Book> books;
    public Set<Verse> taggedVerses;
    public Set<Verse> commentsVerses;
    public Map<String, List<Verse>> mapVerses = new HashMap<>();

    public Book selectedBook;
    public int selectedChapter;
    public Verse selectedVerso;

    private final List<AsyncTask> tasks = new ArrayList<>();
    private InterstitialAd interstitial;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run first: the entity query methods go through the SingletonAdapter made at its
        // end.
        initDatabases();

        // The kept colour is its position in Cor.getCores(); the first is the default.
        cor = Cor.getCores().get(SessaoUtil.getValor(this, "cor", 0));

        interstitial = new InterstitialAd(this);
        requestNewInterstitial();

        // Null when nobody is signed in, and then carregarPerfil loads nothing.
        user = FirebaseAuth.getInstance().getCurrentUser();
        carregarPerfil();
    }

    private void initDatabases() {
        // Opening each helper copies its database from the assets on the first start.
        for (SQLiteAssetHelper helper : new SQLiteAssetHelper[]{
                new DatabaseBiblia(this), new DatabaseHarpa(this), new DatabaseCorinho(this)}) {
            // Only the side effect of opening matters; the helper's connection is closed again
            // straight away.
            helper.getReadableDatabase();
            helper.close();
        }

        PersistenceConfig.clear();
        // Each spec is matched to the entity classes kept in that database: Verse and Book to the
        // Bible file, Hino and Autor to the hymn file, Corinho to the chorus file.
        PersistenceConfig.registerSpec(DatabaseBiblia.DATABASE_SPEC, DatabaseBiblia.DATABASE_VERSION)
                .match(Verse.class, Book.class);
        PersistenceConfig.registerSpec(DatabaseHarpa.DATABASE_SPEC, DatabaseHarpa.DATABASE_VERSION)
                .match(Hino.class, Autor.class);
        PersistenceConfig.registerSpec(DatabaseCorinho.DATABASE_SPEC, DatabaseCorinho.DATABASE_VERSION)
                .match(Corinho.class);

        // Creates the shared instance with this context; the entities later call getInstance()
        // without one, so it has to exist before any entity query.
        SingletonAdapter.getInstance(this);
    }

    /**
     * Keeps the signed-in user's church and member profiles loaded for the menu header.
     */
    public void carregarPerfil() {
        // Reads the user field, so after a sign-in that field has to be set before this is called.
        if (user != null) {
            CustomChurchFirestore.loadValues(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                    // The listeners keep firing on each change, so the profiles follow the
                    // documents; an error or a missing document keeps the previous value, which is
                    // null until the first snapshot arrives.
                    if (e == null && snapshot != null && snapshot.exists()) {
                        customChurch = snapshot.toObject(CustomChurchFirestore.class);
                    }
                }
            });
            MemberFirestore.loadValues(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                    if (e == null && snapshot != null && snapshot.exists()) {
                        member = snapshot.toObject(MemberFirestore.class);
                    }
                }
            });
        }
    }

    public void logInAnalytics(String event, String screen, String action) {
        Log.d("ANALYTICS", event + " " + screen + " " + action);
    }

    public void registraTask(AsyncTask task) {
        tasks.add(task);
    }

    public void showInterstitial() {
        // When the ad isn't ready, this call shows nothing and starts a new load instead, so a
        // later call can show it.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            requestNewInterstitial();
        }
    }

    public void requestNewInterstitial() {
        interstitial.loadAd(AdmobUtil.buildAdRequest());
    }
}
