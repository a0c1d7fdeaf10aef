/*
 * Lists the verses held in app.commentsVerses and lets the user edit a comment, open the verse in
 * the reader, or select several rows to delete, comment or share them. Tapping a row, or leaving
 * exactly one row checked in the action mode, sets selectedVerse and selectedBook, which
 * buildComment and its dialog listeners then read. The adapter works on a copy of
 * app.commentsVerses, so saving or deleting updates the adapter and the app list separately and
 * then clears app.mapVerses. The list is built again on every onResume, and the empty-state
 * message follows app.commentsVerses.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.CommentsVersesAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Verse;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.activity.VersesActivity;
import com.lanlaro.harpacrista.ui.helper.CommentsVersesUIHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentsVersesFragment extends Fragment {

    public final static int POSITION = 2;
    public final static String NAME_TAB = "comentados";

    private CommentsVersesUIHelper ui;
    private CommentsVersesAdapter listAdapter;

    /**
     * The verse and book the comment dialog works on. Both must be set before buildComment runs,
     * and the dialog buttons read them again later when they are pressed.
     */
    private Verse selectedVerse;
    private Book selectedBook;

    private App app;
    private View view;

    /**
     * Checked verses of the current action mode. It is null until onCreateActionMode creates it,
     * and onItemCheckedStateChanged assumes it already exists.
     */
    private List<Verse> selecteds;

    /**
     * Menu of the action mode, kept so the single-verse actions can be shown or hidden as rows are
     * checked.
     */
    private Menu mMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_comments_verses, container, false);

        // init runs once for each view creation, so click listeners and ad requests are set up
        // only when the view is inflated.
        init();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on each resume picks up comments that were changed in other screens.
        setList();
    }

    private void init() {

        app = ((App) getActivity().getApplication());
        ui = new CommentsVersesUIHelper(view);

        ui.list.setOnItemClickListener(onItemClickListener());

        //Initialize AdMob
        initAdMob();
        initAnalytics();
        app.requestNewInterstitial();
    }

    private void initAnalytics() {
        app.logInAnalytics("COMMENTED_VERSES", getClass().getSimpleName(), "VERSOS COMENTADOS");
    }

    private void initAdMob() {

        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void setList() {

        checkMessage();

        // The adapter gets its own copy, so removing from one list does not remove from the other;
        // the save and delete paths therefore update both.
        listAdapter =  new CommentsVersesAdapter(getActivity(), R.layout.item_comment, new ArrayList<>(app.commentsVerses), app);
        ui.list.setAdapter(listAdapter);
        // In modal multi-choice mode a long press starts the action mode that the listener below
        // handles.
        ui.list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        ui.list.setMultiChoiceModeListener(onMultiChoiceModeListener());
    }

    private AbsListView.MultiChoiceModeListener onMultiChoiceModeListener() {

        return new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                // The position is used as an index into a fresh copy of app.commentsVerses, so
                // this depends on the adapter showing the verses in the same order as that list.
                selectedVerse = new ArrayList<>(app.commentsVerses).get(position);

                if (checked) {
                    selecteds.add(selectedVerse);
                } else {
                    // Removal finds the verse through equals in the list.
                    selecteds.remove(selectedVerse);
                }

                // With two or more rows checked the title shows the count, and the comment and
                // share items are hidden; delete stays visible.
                if (selecteds.size() > 1) {

                    mode.setTitle(selecteds.size() + " selecionados");

                    //Desabilita os outros itens do menu
                    mMenu.findItem(R.id.context_menu_comment_comment).setVisible(false);
                    mMenu.findItem(R.id.context_menu_comment_share).setVisible(false);
                } else {

                    checkSingleItemMenu(mode);
                }
            }

            private void checkSingleItemMenu(ActionMode mode) {

                // With no rows checked, the title and menu are left as they are.
                if (!selecteds.isEmpty()) {

                    // The verse still checked is the one the title and the comment action use.
                    selectedVerse = selecteds.get(0);
                    // The verse's book number is used directly as an index into app.books, so it
                    // must match that list's order: book 0 is the first entry.
                    selectedBook = app.books.get((int) selectedVerse.getBook());
                    mMenu.findItem(R.id.context_menu_comment_comment).setVisible(true);
                    mMenu.findItem(R.id.context_menu_comment_share).setVisible(true);
                    mode.setTitle(selectedBook.getName() + " Cap. " + selectedVerse.getChapter() + " Vers." + selectedVerse.getVerse());
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // The activity toolbar is hidden while the action mode bar is showing, and
                // onDestroyActionMode shows it again.
                getActivity().getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content)
                        .findViewById(R.id.toolbar).setVisibility(View.GONE);

                getActivity().getMenuInflater().inflate(R.menu.context_menu_comment, menu);

                ((MainActivity) getActivity()).mode = mode;

                // Each action mode starts with an empty selection.
                selecteds = new ArrayList<>();

                mMenu = menu;

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // Returning false reports no menu change here; visibility is changed directly
                // through mMenu instead.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.context_menu_comment_delete:

                        deleteComments();

                        break;
                    case R.id.context_menu_comment_comment:

                        // Uses the verse and book set by checkSingleItemMenu, which is possible
                        // only while one row is checked.
                        buildComment();

                        break;
                    case R.id.context_menu_comment_share:

                        ShareUtil.share(getActivity(), app.books, selecteds);

                        break;
                    default:
                        break;
                }

                // The mode ends after every action, including delete, which only opens a dialog.
                // The dialog's confirm button later reads selecteds, which still holds this mode's
                // verses until the next onCreateActionMode replaces it.
                mode.finish();

                return true;
            }

            private void deleteComments() {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(R.string.confirm);
                builder.setMessage(R.string.remove_message);
                builder.setPositiveButton(android.R.string.yes, onPositiveRemoveClickListener());
                builder.setNeutralButton(android.R.string.cancel, onCancelRemoveClickListener());

                builder.create().show();
            }

            private DialogInterface.OnClickListener onCancelRemoveClickListener() {

                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                    }
                };
            }

            private DialogInterface.OnClickListener onPositiveRemoveClickListener() {

                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Toast.makeText(getActivity(), R.string.remove_comment_message, Toast.LENGTH_LONG).show();
                        checkMessage();

                        // Each checked verse gets an empty comment and leaves the adapter. The app
                        // list is then updated, the emptied comments are saved through
                        // Verse.saveAll, and app.mapVerses is cleared.
                        for (Verse verso : selecteds) {

                            verso.setComentario("");
                            listAdapter.remove(verso);
                        }
                        app.commentsVerses.removeAll(selecteds);
                        Verse.saveAll(selecteds);
                        app.mapVerses.clear();

                        // Runs after the removals, so the empty-state message appears if no
                        // commented verses remain.
                        checkMessage();
                    }
                };
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

                getActivity().getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content)
                        .findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            }
        };
    }

    private AdapterView.OnItemClickListener onItemClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                selectedVerse = (Verse) adapterView.getItemAtPosition(i);
                selectedBook = app.books.get((int) selectedVerse.getBook());

                app.selectedVerso = selectedVerse;

                buildComment();
            }
        };
    }

    private void buildComment() {

        // Fills the full_verso format with the book name, the chapter and the verse number, each
        // passed as a string.
        String title = String.format(getString(R.string.full_verso),
                selectedBook.getName(),
                String.valueOf(selectedVerse.getChapter()),
                String.valueOf(selectedVerse.getVerse())
        );

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(title);

        // The view is inflated without a parent because the dialog supplies one through setView;
        // the lint warning is suppressed for that.
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_comment, null);

        TextView verse = view.findViewById(R.id.dialog_comment_text);
        verse.setText(selectedVerse.getText());

        EditText comment = view.findViewById(R.id.dialog_comment);
        // The field starts with the saved comment, so the positive button stores the edited text.
        comment.setText(selectedVerse.getComentario());

        alert.setView(view);

        alert.setPositiveButton(R.string.alert_positive_button, onPositiveClickListener(view));

        // A null listener makes cancel simply close the dialog.
        alert.setNegativeButton(android.R.string.cancel, null);

        alert.setNeutralButton(R.string.see_verso, onNeutralClickListener());

        alert.create().show();
    }

    private DialogInterface.OnClickListener onNeutralClickListener() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Sets the same app fields that BooksFragment sets, so VersesActivity opens at the
                // verse's book and chapter.
                app.selectedBook = app.books.get((int) selectedVerse.getBook());
                app.selectedChapter = selectedVerse.getChapter();

                NavegacaoUtil.navegar(getActivity(), VersesActivity.class);
            }
        };
    }

    /**
     * The dialog view is passed in because its EditText is read only when the button is pressed.
     */
    private DialogInterface.OnClickListener onPositiveClickListener(final View view) {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                EditText edit = view.findViewById(R.id.dialog_comment);
                String comment = edit.getText().toString();

                // Text is saved as typed; an empty field stores an empty comment and the verse
                // leaves this tab.
                selectedVerse.setComentario(comment);
                selectedVerse.save();
                if (comment.equals("")) {
                    listAdapter.remove(selectedVerse);
                    app.commentsVerses.remove(selectedVerse);
                    checkMessage();
                }
                // The row shows the new comment, and the reader loads the chapter afresh.
                listAdapter.notifyDataSetChanged();
                app.mapVerses.clear();

                Toast.makeText(getActivity(), R.string.comment_message, Toast.LENGTH_LONG).show();
            }
        };
    }

    private void checkMessage() {

        // Shows the empty-state message when app.commentsVerses has no entries, and hides it
        // otherwise.
        if(app.commentsVerses.isEmpty()) {
            ui.message.setVisibility(View.VISIBLE);
        }
        else {
            ui.message.setVisibility(View.GONE);
        }
    }
}
