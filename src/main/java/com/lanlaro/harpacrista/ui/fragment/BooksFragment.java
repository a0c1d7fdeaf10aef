/*
 * Shows a list of books and, next to it, a grid with the chapters of the selected book. onStart
 * calls init and then checkList. checkList reads a saved order flag and loads either the stored
 * order, with two header rows added, or a name-sorted order. Each load sets app.selectedBook and
 * rebuilds the chapter grid. Tapping a book rebuilds the grid; tapping a chapter stores its number
 * in app.selectedChapter and opens VersesActivity. The sort menu item switches the order, saves
 * the new flag and rebuilds the menu, so the choice is kept for the next start.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.BookAdapter;
import com.lanlaro.harpacrista.adapter.ChapterAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.ui.activity.VersesActivity;
import com.lanlaro.harpacrista.ui.helper.BookUIHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.SessaoUtil;
import com.lanlaro.harpacrista.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BooksFragment extends Fragment {

    public Menu menu;

    public final static int POSITION = 0;
    public final static String NAME_TAB = "Livros";

    private BookUIHelper ui;
    private View view;
    private App app;

    /**
     * Adapter currently on the book list. The search listener filters through it and does nothing
     * while it is still null.
     */
    private BookAdapter listAdapter;

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_books, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, after onCreateView has set the view, so listeners, adapters and
        // the ad request are built again each time the fragment becomes visible.
        init();

        //Check list
        checkList();
    }

    private void init() {

        //Enable options menu;
        setHasOptionsMenu(true);

        app = (App) getActivity().getApplication();
        // The helper finds its widgets in the view inflated by onCreateView, so init must not run
        // before that.
        ui = new BookUIHelper(getActivity().getLayoutInflater(), view);
        ui.books.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        //Events Atributtes
        ui.books.setOnItemClickListener(onItemClickListener());
        ui.search.setOnQueryTextListener(onQueryTextListener());
        ui.chapters.setOnItemClickListener(onChapterClickListener());

        //Initialize AdMob
        initAdMob();
        initAnalytics();
    }

    private void initAnalytics() {
        app.logInAnalytics("NEW_BOOKS_FRAGMENT", getClass().getSimpleName(), "SELECIONAR LIVRO");
    }

    private void checkList() {

        // The flag holds a string resource id naming the action the menu offers: menu_sort means
        // the list is unsorted now, and any other value means it is sorted.
        if(SessaoUtil.getOrderList(getActivity(), "list") == R.string.menu_sort) {

            //Load List with Default Values
            loadDefaultValues();
        }
        else {

            //Load List with Sort Values
            loadOrderValues();
        }

        loadChaptersBook();
    }

    private void initAdMob() {

        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void loadDefaultValues() {

        // Works on a copy so that the header rows never enter app.books.
        List<Book> books = new ArrayList<>(app.books);

        Book book = new Book();
        book.setName("VELHO TESTAMENTO");
        // A header goes at position 0. Inserting at 40 afterwards puts the second header after the
        // first 39 books (positions 1 to 39). app.books must hold at least 39 entries, or add
        // throws IndexOutOfBoundsException.
        books.add(0, book);

        book = new Book();
        book.setName("NOVO TESTAMENTO");
        books.add(40, book);

        listAdapter = new BookAdapter(getActivity(), R.layout.item_book, books, app);
        ui.books.setAdapter(listAdapter);

        // Reads from app.books rather than the local list, so the first real book is selected, not
        // the header at position 0.
        app.selectedBook = app.books.get(0);
        loadChaptersBook();
    }

    private void loadOrderValues() {

        List<Book> books = new ArrayList<>(app.books);
        // Sorting the copy keeps app.books in its stored order, which loadDefaultValues depends on
        // for its header positions.
        Book.orderByName(books);

        listAdapter = new BookAdapter(getActivity(), R.layout.item_book, books, app);
        ui.books.setAdapter(listAdapter);

        // The sorted list has no headers, so its first entry is a real book.
        app.selectedBook = books.get(0);
        loadChaptersBook();
    }

    private AdapterView.OnItemClickListener onItemClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Book book = (Book) adapterView.getItemAtPosition(i);

                // Header rows have id 0 and are never selected; BookAdapter also leaves them
                // disabled.
                if(book.getId() != 0) {
                    app.selectedBook = book;
                    loadChaptersBook();
                }
            }
        };
    }

    private AdapterView.OnItemClickListener onChapterClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 of the grid is the book abbreviation (see loadChaptersBook), so only
                // later positions are chapters, and each position equals its chapter number.
                if(i > 0) {

                    app.selectedChapter = i;
                    NavegacaoUtil.navegar(getActivity(), VersesActivity.class);
                }
            }
        };
    }

    private void loadChaptersBook() {

        // For a book with getChapter() of 3 the list is [abbrev, "1", "2", "3"], which lets the
        // click listener use the position as the chapter number.
        List<String> chapters = new ArrayList<>();
        chapters.add(app.selectedBook.getAbbrev());
        for (int i = 1; i <= app.selectedBook.getChapter(); i++) {
            chapters.add(String.valueOf(i));
        }

        ui.chapters.setAdapter(new ChapterAdapter(getActivity(), R.layout.item_chapter, chapters, app));
    }

    private SearchView.OnQueryTextListener onQueryTextListener() {

        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves handling of the submit to the SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if(listAdapter != null) {
                    // Accents are stripped from the typed text before it reaches the adapter's
                    // filter.
                    listAdapter.getFilter().filter(StringUtil.unaccent(newText));
                }

                return false;
            }
        };
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if(menu != null) {

            MenuItem item = menu.findItem(R.id.menu_books_sort);

            if(item != null) {

                // The title and icon show what a tap will do: when the list is unsorted the item
                // offers sorting, otherwise it offers to remove the sort.
                if(SessaoUtil.getOrderList(getActivity(), "list") == R.string.menu_sort) {
                    item.setTitle(R.string.menu_sort);
                    item.setIcon(R.drawable.ic_sort_by_alpha_black_24dp);
                }
                else {
                    item.setTitle(R.string.menu_remove_sort);
                    item.setIcon(R.drawable.ic_list_black_24dp);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_books_sort :

                checkMenu(item);

                break;
            default:
                break;
        }

        // The sort item is handled above, and every item is then also passed on to the superclass,
        // whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void checkMenu(MenuItem item) {

        // The branch follows the item's current title, which onPrepareOptionsMenu set from the
        // saved flag, so the title and the flag must stay in step.
        if(item.getTitle().equals(getString(R.string.menu_sort))) {

            loadOrderValues();
            // Saves the opposite flag, so the next checkList and the next menu build match the
            // order just loaded.
            SessaoUtil.adicionarValores(getActivity(), "list", R.string.menu_remove_sort);

            app.logInAnalytics("CLICK_BIBLIA_MENU_ORDER_VALUES", getClass().getSimpleName(), "CLICK");
        }
        else {

            loadDefaultValues();
            // Goes back to the unsorted flag; the activity's invalidateOptionsMenu below makes
            // onPrepareOptionsMenu show the sort action again.
            SessaoUtil.adicionarValores(getActivity(), "list", R.string.menu_sort);

            app.logInAnalytics("CLICK_BIBLIA_MENU_DEFAULT_VALUES", getClass().getSimpleName(), "CLICK");
        }

        //Rebuild menu
        getActivity().invalidateOptionsMenu();
    }
}
