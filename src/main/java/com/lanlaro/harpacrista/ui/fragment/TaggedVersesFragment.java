/*
 * Lists the verses in the App's shared taggedVerses collection. A tap opens a verse in the reader,
 * and a long press starts a contextual action mode that shares the checked verses or toggles their
 * tag. The adapter is rebuilt from a copy of app.taggedVerses on every resume, so changes made on
 * other screens appear when the user returns. onCreateActionMode creates selecteds and mMenu, and
 * the checked-state and click callbacks read them, so they rely on it running first. Tagging
 * changes the Verse objects and app.taggedVerses, starts a background save, clears app.mapVerses
 * and removes the verses from the adapter.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.TaggedVersesAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Verse;
import com.lanlaro.harpacrista.task.SaveVersesAsyncTask;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.activity.VersesActivity;
import com.lanlaro.harpacrista.ui.helper.TaggedVersesUIHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class TaggedVersesFragment extends Fragment {

    public static final String NAME_TAB = "marcados";

    public static final int POSITION = 1;

    private App app;

    private TaggedVersesUIHelper ui;

    private TaggedVersesAdapter listAdapter;

    private Book selectedBook;

    /**
     * Verses checked in the current action mode, in check order. It is null until the first action
     * mode starts, because only onCreateActionMode assigns it.
     */
    private List<Verse> selecteds;

    /**
     * Menu of the current action mode, kept so checkSingleItemMenu can change the tag item's icon
     * and title.
     */
    private Menu mMenu;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself. init reads
        // this field, so the assignment must come first.
        view = inflater.inflate(R.layout.fragment_tagged_verses, container, false);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume rather than once in onCreateView picks up verses tagged or
        // cleared elsewhere while this screen was hidden.
        setList();
    }

    private void init() {
        app = (App) getActivity().getApplication();

        ui = new TaggedVersesUIHelper(view);
        ui.list.setOnItemClickListener(onItemClickListener());

        // In this mode a long press starts the action mode below, and from then on a tap toggles
        // an item's checked state instead of reaching the item click listener.
        ui.list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        ui.list.setMultiChoiceModeListener(onMultiChoiceModeListener());

        initAdMob();
        initAnalytics();
    }

    private void initAnalytics() {
        app.logInAnalytics("TAGGED_VERSES", getClass().getSimpleName(), "VERSOS FAVORITOS");
    }

    private void initAdMob() {
        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void setList() {
        checkMessage();
        // The adapter gets its own copy of app.taggedVerses, so listAdapter.remove changes only
        // what is shown, not the shared collection.
        listAdapter = new TaggedVersesAdapter(getActivity(), R.layout.item_tagged_verses, new ArrayList<>(app.taggedVerses), app);
        ui.list.setAdapter(listAdapter);
    }

    private AbsListView.MultiChoiceModeListener onMultiChoiceModeListener() {

        return new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The position is mapped to a verse through a fresh copy of app.taggedVerses in
                // its iteration order, the same order used to fill the adapter.
                Verse selected = new ArrayList<>(app.taggedVerses).get(position);

                if (checked) {
                    selecteds.add(selected);
                } else {
                    selecteds.remove(selected);
                }

                // With two or more checked, the title is a count: three checked gives "3
                // selecionados". With one or none, checkSingleItemMenu decides.
                if (selecteds.size() > 1) {
                    mode.setTitle(selecteds.size() + " selecionados");
                } else {
                    checkSingleItemMenu(mode);
                }
            }

            private void checkSingleItemMenu(ActionMode mode) {
                // The list is empty when the last item is unchecked, and then the title and menu
                // stay as they were.
                if (!selecteds.isEmpty()) {
                    Verse selected = selecteds.get(0);
                    // getBook is cast to int and used directly as an index into app.books.
                    selectedBook = app.books.get((int) selected.getBook());

                    // The tag item becomes a clear action if the verse is still in
                    // app.taggedVerses, and a tag action otherwise.
                    if (app.taggedVerses.contains(selected)) {
                        mMenu.findItem(R.id.context_menu_verses_tag).setIcon(R.drawable.ic_clear);
                        mMenu.findItem(R.id.context_menu_verses_tag).setTitle(R.string.clear_verse);
                    } else {
                        mMenu.findItem(R.id.context_menu_verses_tag).setIcon(R.drawable.ic_star_black_24dp);
                        mMenu.findItem(R.id.context_menu_verses_tag).setTitle(R.string.tag_verse);
                    }
                    // For chapter 3, verse 16 this gives the book name followed by " Cap. 3
                    // Vers.16".
                    mode.setTitle(selectedBook.getName() + " Cap. " + selected.getChapter() + " Vers." + selected.getVerse());
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Hides the activity toolbar while the action bar is shown. onDestroyActionMode
                // makes it visible again.
                getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.toolbar).setVisibility(View.GONE);

                getActivity().getMenuInflater().inflate(R.menu.context_menu_verses, menu);

                // The shared verse context menu has a comment item that this screen hides.
                menu.findItem(R.id.context_menu_verses_comment).setVisible(false);

                ((MainActivity) getActivity()).mode = mode;
                // A new list for each action mode, so checks from an earlier mode don't carry
                // over.
                selecteds = new ArrayList<>();
                mMenu = menu;

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // Returning false tells the framework nothing was changed here. The menu is
                // updated through mMenu instead.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.context_menu_verses_share:
                        ShareUtil.share(getActivity(), app.books, selecteds);
                        break;
                    case R.id.context_menu_verses_tag:
                        onTagClickListener();
                        break;
                }
                // Any clicked item ends the mode, which clears the checks and runs
                // onDestroyActionMode.
                mode.finish();
                return true;
            }

            private void onTagClickListener() {
                // The new state comes from the first selected verse only. If that verse is tagged,
                // every selected verse is cleared, even untagged ones. If it is not tagged, every
                // selected verse is tagged.
                boolean status = false;

                if (!selecteds.get(0).isFavorito()) {
                    status = true;
                }

                for (Verse verso : selecteds) {
                    verso.setFavorito(status);
                }

                if (status) {
                    app.taggedVerses.addAll(selecteds);
                    Toast.makeText(getActivity(), R.string.tag_verse_message, Toast.LENGTH_LONG).show();
                } else {
                    app.taggedVerses.removeAll(selecteds);
                    Toast.makeText(getActivity(), R.string.clear_verse_message, Toast.LENGTH_LONG).show();
                }

                // Persists the same selection list in the background. The task is registered with
                // App, and its result is ignored. The reader then loads its chapters afresh.
                saveVerses();
                app.mapVerses.clear();

                for (Verse verso : selecteds) {
                    // Removes the verses from the adapter's copy, so they leave the screen right
                    // away, whether they were tagged or cleared.
                    listAdapter.remove(verso);
                }

                // Runs after app.taggedVerses has changed, so the empty message appears once the
                // last tagged verse is cleared.
                checkMessage();
            }

            private void saveVerses() {
                // The task keeps this list object. The next action mode assigns a new list to
                // selecteds, so starting a new mode does not alter what this task saves.
                SaveVersesAsyncTask saveTask = new SaveVersesAsyncTask(onSaveCallback(), selecteds);
                app.registraTask(saveTask);
                saveTask.execute();
            }

            private Callback onSaveCallback() {
                return new Callback() {
                    @Override
                    public void onReturn(Exception error, Object... objects) {

                    }
                };
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            }
        };
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The verse is read from the adapter, so the index matches the row that was
                // displayed.
                Verse selected = (Verse) parent.getItemAtPosition(position);

                // The book, chapter and verse are placed in shared App fields before
                // VersesActivity is started.
                app.selectedBook = app.books.get((int) selected.getBook());
                app.selectedChapter = selected.getChapter();
                app.selectedVerso = selected;

                NavegacaoUtil.navegar(getActivity(), VersesActivity.class);
            }
        };
    }

    private void checkMessage() {
        // A null collection hides the message. Only a non-null, empty collection shows it.
        if (app.taggedVerses != null && app.taggedVerses.isEmpty()) {
            ui.message.setVisibility(View.VISIBLE);
        } else {
            ui.message.setVisibility(View.GONE);
        }
    }
}
