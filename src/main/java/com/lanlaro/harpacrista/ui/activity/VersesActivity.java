/*
 * Shows the verses of one chapter of the book held in the shared App state, and lets the user page
 * between chapters, tag verses as favourites, comment on one verse and share a selection. The
 * chapter's verses come from app.mapVerses, keyed by book name plus chapter number. On a miss,
 * FindVersesAsyncTask fetches them, and its callback caches the list and builds the adapter. A
 * plain tap on a row flips that verse's favourite flag, while a long press starts a multi-choice
 * action mode whose menu acts on the selecteds list. Chapter navigation changes
 * app.selectedChapter and reloads, so the App object is the state every step reads and writes.
 */
package com.lanlaro.harpacrista.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.VerseAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Verse;
import com.lanlaro.harpacrista.enums.StatusEnum;
import com.lanlaro.harpacrista.task.FindVersesAsyncTask;
import com.lanlaro.harpacrista.task.SaveVersesAsyncTask;
import com.lanlaro.harpacrista.ui.helper.VersesUIHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class VersesActivity extends AppCompatActivity {


    private App app;
    /**
     * Holds the views found under the content root; built once in init and read by every later
     * step.
     */
    private VersesUIHelper ui;

    private VerseAdapter listAdapter;
    /**
     * Verses of the chapter on screen. Row positions reported by the list index straight into it,
     * so it must be the same list the adapter shows.
     */
    private List<Verse> verses;
    /**
     * Verses checked in the current action mode. A fresh list is made each time the mode starts,
     * so it stays null until the first long press.
     */
    private List<Verse> selecteds;

    /**
     * Menu of the running action mode, kept so the check-change handler can hide or retitle its
     * items.
     */
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verses);

        // init must run first, because loadValues reads app and ui, which init sets.
        init();

        loadValues();
    }

    private void loadValues() {
        // The cache key joins name and chapter with no separator; a book named X at chapter 3
        // gives the key "X3".
        this.verses = app.mapVerses.get(app.selectedBook.getName() + app.selectedChapter);
        // Button dimming is refreshed before the lookup, so it already matches the new chapter
        // while a fetch is still running.
        checkButtons();
        // On a cache miss a fetch starts and the list keeps its old adapter until the callback
        // replaces it; on a hit the list is rebuilt at once.
        if(verses == null){
            checkStatus(StatusEnum.INICIO);
        }else {
            this.setList();
        }



    }

    private void init() {
        app = (App) getApplication();

        ui = new VersesUIHelper(
                this.getWindow().getDecorView().findViewById(android.R.id.content)
        );
        setSupportActionBar(ui.toolbar);
        getSupportActionBar().setTitle(app.selectedBook.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ui.previous.setOnClickListener(onPreviousClickListener());
        ui.next.setOnClickListener(onNextClickListener());
        // Modal multi-choice means a long press starts the action mode below, while a plain tap
        // still goes to the item click listener.
        ui.list
                .setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        ui.list.setMultiChoiceModeListener(onMultiChoiceModeListener());
        ui.list.setOnItemClickListener(onItemClickListener());

        initAdMob();
        initAnalytics();
        loadActionBarColor();
        app.showInterstitial();
    }

    private void loadActionBarColor() {
        try{
            // Status bar colouring exists only from Lollipop on; the toolbar colour is set on
            // every version.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                this.getWindow().setStatusBarColor(this.getResources().getColor(app.cor.getDark()));
            ui.toolbar.setBackgroundColor(this.getResources().getColor(app.cor.getCor()));
        }catch (Resources.NotFoundException e){

        }
    }

    private void initAnalytics() {
        app.logInAnalytics("VERSES_ACTIVITY", this.getClass().getSimpleName(), "SELECIONAR VERSO");
    }

    private void initAdMob() {
        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    /**
     * Acts as a small state machine. INICIO starts the fetch and moves straight to EXECUTANDO,
     * which shows progress and turns commands off. EXECUTADO, sent by the fetch callback, hides
     * progress and turns them back on.
     */
    private void checkStatus(StatusEnum status) {
        if(status == StatusEnum.INICIO){
            FindVersesAsyncTask task = new FindVersesAsyncTask(onFindVersesCallback(), app.selectedBook.getId(), app.selectedChapter);
            // The task is registered with App before it is started.
            app.registraTask(task);
            task.execute();

            this.checkStatus(StatusEnum.EXECUTANDO);
        }else if(status == StatusEnum.EXECUTANDO){
            ui.progress.setVisibility(View.VISIBLE);
            ui.setStatusCommands(false);
        }else if(status == StatusEnum.EXECUTADO){
            ui.progress.setVisibility(View.GONE);
            ui.setStatusCommands(true);
        }
    }

    private AbsListView.MultiChoiceModeListener onMultiChoiceModeListener() {
        return new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // position indexes verses, the same list the adapter was built from.
                Verse selected = verses.get(position);
                if(checked){
                    selecteds.add(selected);
                }else{
                    // Removal goes by Verse equality and takes out the first equal element.
                    selecteds.remove(selected);
                }
                // Commenting works on a single verse, so the item is hidden once two or more are
                // checked, and the title shows the count, e.g. "3 selecionados".
                if(selecteds.size() > 1){
                    mMenu.findItem(R.id.context_menu_verses_comment).setVisible(false);
                    mode.setTitle(selecteds.size()+" selecionados");
                }else{
                    // With one or no verse left checked, the comment item comes back and the
                    // single-verse title and tag item are set.
                    mMenu.findItem(R.id.context_menu_verses_comment).setVisible(true);
                    checkSingleItemMenu(mode);
                }
            }

            private void checkSingleItemMenu(ActionMode mode) {
                // Unchecking the last verse leaves the list empty; the title and tag item are then
                // left as they were.
                if(!selecteds.isEmpty()) {
                    Verse selected = selecteds.get(0);
                    // The tag item offers either clearing or tagging, depending on whether the
                    // verse is already in taggedVerses.
                    if (app.taggedVerses.contains(selected)) {
                        mMenu.findItem(R.id.context_menu_verses_tag)
                            .setIcon(R.drawable.ic_clear);
                        mMenu.findItem(R.id.context_menu_verses_tag)
                                .setTitle(R.string.clear_verse);
                    } else {
                        mMenu.findItem(R.id.context_menu_verses_tag)
                                .setIcon(R.drawable.ic_star_black_24dp);
                        mMenu.findItem(R.id.context_menu_verses_tag)
                                .setTitle(R.string.tag_verse);
                    }
                    // For book X, chapter 3 and verse 16 the title reads "X Cap. 3 Vers.16".
                    mode.setTitle(app.selectedBook.getName() + " Cap. " + app.selectedChapter + " Vers." + selected.getVerse());
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // The toolbar is hidden while the action mode bar is showing and made visible
                // again in onDestroyActionMode.
                getWindow().getDecorView().findViewById(android.R.id.content)
                    .findViewById(R.id.toolbar)
                    .setVisibility(View.GONE);
                getMenuInflater().inflate(R.menu.context_menu_verses, menu);
                // selecteds and mMenu are set here, before any check-change callback can use them.
                selecteds = new ArrayList<>();
                mMenu = menu;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch(item.getItemId()){
                    case R.id.context_menu_verses_comment:
                        buildComment();
                        break;
                    case R.id.context_menu_verses_share:
                        ShareUtil.share(VersesActivity.this, app.books, selecteds);
                        break;
                    case R.id.context_menu_verses_tag:
                        onTagClickListener();
                        break;
                }
                // Every action ends the mode; a comment dialog opened by buildComment stays on
                // screen on its own.
                mode.finish();
                return true;
            }

            // All selected verses take the opposite of the first verse's favourite flag, so a
            // mixed selection ends up uniform. If the first is not a favourite, every selected
            // verse becomes one and is added to taggedVerses; otherwise all are cleared and
            // removed.
            private void onTagClickListener() {
                boolean status = false;
                if(!selecteds.get(0).isFavorito()){
                    status = true;
                }
                for(Verse verso : selecteds){
                    verso.setFavorito(status);
                }
                if(status) {
                    app.taggedVerses.addAll(selecteds);
                    Toast.makeText(VersesActivity.this, R.string.tag_verse_message, Toast.LENGTH_LONG).show();
                }else {
                    app.taggedVerses.removeAll(selecteds);
                    Toast.makeText(VersesActivity.this, R.string.clear_verse_message, Toast.LENGTH_LONG).show();
                }
                saveVerses();
            }

            // Persists the selected verses in the background; progress is shown here and hidden by
            // the callback.
            private void saveVerses() {
                SaveVersesAsyncTask saveTask = new SaveVersesAsyncTask(onSaveCallback(), selecteds);
                app.registraTask(saveTask);
                saveTask.execute();

                ui.progress.setVisibility(View.VISIBLE);
            }

            private Callback onSaveCallback() {
                return new Callback() {
                    @Override
                    public void onReturn(Exception error, Object... objects) {
                        // The callback hides progress whether or not an error came back.
                        ui.progress.setVisibility(View.GONE);
                    }
                };
            }

            private void buildComment() {
                // Only reached with exactly one verse checked, since the comment item is hidden
                // for more.
                final Verse selectedVerse = selecteds.get(0);

                // full_verso is a format string filled with the book name, chapter and verse, the
                // last two passed as strings.
                final String title = String.format(getString(R.string.full_verso), app.selectedBook.getName(), "" + selectedVerse.getChapter(), "" + selectedVerse.getVerse());
                AlertDialog.Builder builder = new AlertDialog.Builder(VersesActivity.this);
                builder.setTitle(title);
                final View view = getLayoutInflater().inflate(R.layout.dialog_comment, null);
                ((TextView) view.findViewById(R.id.dialog_comment_text)).setText(selectedVerse.getText());
                ((EditText) view.findViewById(R.id.dialog_comment)).setText(selectedVerse.getComentario());
                builder.setView(view);
                builder.setPositiveButton(R.string.alert_positive_button, onPositiveClickListener(view, selectedVerse));
                builder.setNegativeButton(android.R.string.cancel, onNegativeClickListener());
                builder.create().show();

            }

            private DialogInterface.OnClickListener onNegativeClickListener() {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only refreshes the list; the verse's comment stays unchanged.
                        listAdapter.notifyDataSetChanged();
                    }
                };
            }

            private DialogInterface.OnClickListener onPositiveClickListener(final View view, final Verse selectedVerse) {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listAdapter.notifyDataSetChanged();
                        EditText edit = view.findViewById(R.id.dialog_comment);
                        String comment = edit.getText().toString();
                        selectedVerse.setComentario(comment);
                        // The edited verse replaces an equal one in commentsVerses. An empty
                        // comment takes the verse out of commentsVerses, and either is saved.
                        app.commentsVerses.remove(selectedVerse);
                        if (!selectedVerse.getComentario().equals("")) {
                            app.commentsVerses.add(selectedVerse);
                            Toast.makeText(VersesActivity.this, R.string.comment_message, Toast.LENGTH_LONG).show();
                        }
                        selectedVerse.save();
                    }
                };
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                VersesActivity.this.getWindow().getDecorView().findViewById(android.R.id.content)
                    .findViewById(R.id.toolbar)
                    .setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * A plain tap toggles the favourite flag of one verse and saves it directly, without the
     * background task the action mode uses.
     */
    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The verse comes from the adapter, so it is the same object held in verses and in
                // the cache.
                Verse verso = (Verse) parent.getItemAtPosition(position);
                verso.setFavorito(!verso.isFavorito());
                if(verso.isFavorito()) {
                    app.taggedVerses.add(verso);
                }else {
                    app.taggedVerses.remove(verso);
                }

                listAdapter.notifyDataSetChanged();

                verso.save();
            }
        };
    }

    private Callback onFindVersesCallback() {
        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... objects) {
                // objects[0] is the verse list. A failed fetch ends the busy state, caches nothing
                // and leaves the list as it was.
                if (error != null) {
                    checkStatus(StatusEnum.EXECUTADO);
                    return;
                }
                verses = (List<Verse>) objects[0];
                // Stored under the same key loadValues looks up, so coming back to this chapter
                // skips the fetch.
                app.mapVerses.put(app.selectedBook.getName() + app.selectedChapter, verses);
                setList();
                checkStatus(StatusEnum.EXECUTADO);
            }
        };
    }

    private void setList() {
        // A new adapter is made on each load, so the list starts at the top unless a verse was
        // chosen beforehand.
        getSupportActionBar().setSubtitle("Capítulo " + app.selectedChapter);
        listAdapter = new VerseAdapter(this, R.layout.item_verse, verses);
        ui.list.setAdapter(listAdapter);

        // A verse chosen elsewhere is scrolled into view once and then cleared, so a later chapter
        // change does not jump to it again.
        if(app.selectedVerso != null){
            ui.list.setSelection(listAdapter.getPosition(app.selectedVerso));
            app.selectedVerso = null;
        }
    }

    private View.OnClickListener onNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        };
    }

    private View.OnClickListener onPreviousClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        };
    }

    private void next() {
        // Chapters run from 1 to getChapter(). At the last chapter a tap does nothing: no reload
        // and no interstitial.
        if(app.selectedChapter < app.selectedBook.getChapter()){
            app.selectedChapter++;
            loadValues();
            app.showInterstitial();
        }
    }

    private void previous() {
        // At chapter 1 a tap does nothing, mirroring the upper bound in next.
        if(app.selectedChapter > 1){
            app.selectedChapter--;
            loadValues();
            app.showInterstitial();
        }
    }

    private void checkButtons(){
        // Buttons at an end are only dimmed to 0.3 alpha, not disabled; next and previous enforce
        // the bounds themselves.
        if (app.selectedChapter == 1){
            ui.previous.setAlpha(0.3f);
        }else{
            ui.previous.setAlpha(1f);
        }
        if (app.selectedChapter == app.selectedBook.getChapter()){
            ui.next.setAlpha(0.3f);
        }else{
            ui.next.setAlpha(1f);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After each case, control still reaches the super call at the end.
        switch(item.getItemId()){
            case android.R.id.home:
                this.finish();
                break;
            case R.id.main_offer:
                onOfferClickListener();
                break;
            case R.id.menu_main_biblia:
                onBibliaSagradaClickListener();
                break;
            case R.id.menu_main_caixinha_de_promessas:
                onPromiseBoxClickListener();
                break;
            case R.id.menu_main_remover_anuncios:
                app.logInAnalytics("CLICK_REMOVE_ADD", this.getClass().getSimpleName(), "CLICK_MAIN_ACTIVITY");
                // Opens the store listing through a market URI, after logging the click.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bibliasagrada.pro"));
                startActivity(myIntent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onOfferClickListener() {
        NavegacaoUtil.navegar(this, OfferActivity.class);
    }

    private void onBibliaSagradaClickListener() {
        app.logInAnalytics("CLICK_OPEN_BIBLIA", this.getClass().getSimpleName(), "CLICK_MAIN_ACTIVITY");
        // When the other app cannot be opened, the user is offered its store page instead.
        if(!NavegacaoUtil.openApp(this, "com.example.bibliasagrada")) {
            showAlert("https://play.google.com/store/apps/details?id=com.example.bibliasagrada");
        }
    }

    private void onPromiseBoxClickListener() {
        app.logInAnalytics("CLICK_OPEN_PROMISE", this.getClass().getSimpleName(), "CLICK_MAIN_ACTIVITY");
        if(!NavegacaoUtil.openApp(this, "com.example.promisebox")) {
            showAlert("https://play.google.com/store/apps/details?id=com.example.promisebox");
        }
    }


    /**
     * Asks before leaving the app: the positive button redirects to path, the negative one just
     * closes the dialog.
     */
    private void showAlert(final String path) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setTitle(R.string.google_play);
        dialog.setMessage(R.string.google_play_message);
        dialog.setPositiveButton(android.R.string.yes, onPositiveButtonClickListener(path));
        dialog.setNegativeButton(android.R.string.no, null);
        dialog.show();
    }

    /**
     * Builds the positive-button listener, which passes path to NavegacaoUtil.redirect from this
     * activity.
     */
    @NonNull
    private DialogInterface.OnClickListener onPositiveButtonClickListener(final String path) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                NavegacaoUtil.redirect(VersesActivity.this, path);
            }
        };
    }
}
