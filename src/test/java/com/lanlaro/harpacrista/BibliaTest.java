/*
 * Drives the Bible screens under Robolectric through real activities and fragments: the book list,
 * sorting, accent-free search, the chapter reader, tagging, comments, sharing and the reader's
 * menu. setUp calls TestUtil.reabrirBancos and takes the App. Its books, selection, and tagged and
 * commented sets are shared by MainActivity, VersesActivity and the tabs, so the tests assert on
 * both the views and that state. Background loads finish on the main looper, so every step that
 * starts one is followed by idle. Started activities are only recorded, so a test builds the next
 * activity itself from the captured intent.
 */
package com.lanlaro.harpacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Verse;
import com.lanlaro.harpacrista.task.SincronizeBibliaAsyncTask;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.activity.OfferActivity;
import com.lanlaro.harpacrista.ui.activity.VersesActivity;
import com.lanlaro.harpacrista.ui.fragment.BibliaFragment;
import com.lanlaro.harpacrista.ui.fragment.CommentsVersesFragment;
import com.lanlaro.harpacrista.ui.fragment.OfertaFragment;
import com.lanlaro.harpacrista.ui.fragment.TaggedVersesFragment;
import com.lanlaro.harpacrista.util.SessaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BibliaTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        TestUtil.reabrirBancos();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @Test
    public void booksShowInCanonicalOrderWithHeadersAndTheirChapters() {
        MainActivity activity = openBiblia();
        // The 66 books plus two testament header rows make 68 rows: a header at 0, the 39 Old
        // Testament books at 1 to 39, a header at 40, then Mateus at 41 through Apocalipse at 67.
        assertEquals(66, app.books.size());
        ListView books = activity.findViewById(R.id.fragment_books);
        assertEquals(68, books.getCount());
        // A positive height shows the list was laid out, which the touch tap below needs.
        assertTrue(books.getHeight() > 0);
        assertEquals("VELHO TESTAMENTO", name(books, 0));
        assertEquals("Gênesis", name(books, 1));
        assertEquals("NOVO TESTAMENTO", name(books, 40));
        assertEquals("Mateus", name(books, 41));
        assertEquals("Apocalipse", name(books, 67));

        ListView chapters = activity.findViewById(R.id.fragment_books_chapter);
        // Row 19 is the 19th book, Salmos. Its chapter list has 151 rows: the abbreviation "Sl"
        // first, then 150 chapters.
        books.performItemClick(null, 19, 0);
        assertEquals(151, chapters.getCount());
        assertEquals("Sl", chapters.getItemAtPosition(0));
        // A real touch on the header row must not select it, so the book and the chapter list stay
        // those of Salmos.
        tap(books, 0);
        assertEquals("Salmos", app.selectedBook.getName());
        assertEquals(151, chapters.getCount());
    }

    @Test
    public void sortingByNameAndBackIsKept() {
        MainActivity activity = openBiblia();
        // Sorting by name drops the headers, leaving 66 rows, and ignores accents: Êxodo sorts as
        // Exodo, just before Ezequiel.
        clickSort(activity);
        ListView books = activity.findViewById(R.id.fragment_books);
        assertEquals(66, books.getCount());
        assertEquals("1 Coríntios", name(books, 0));
        assertEquals("Êxodo", name(books, indexOf(books, "Ezequiel") - 1));

        // A fresh BibliaFragment keeps the name order, so the choice outlives the fragment.
        showBiblia(activity);
        books = activity.findViewById(R.id.fragment_books);
        assertEquals("1 Coríntios", name(books, 0));
        // Sorting again restores the canonical order with its headers, and the kept value goes
        // back to R.string.menu_sort, the same as getOrderList's default.
        clickSort(activity);
        books = activity.findViewById(R.id.fragment_books);
        assertEquals(68, books.getCount());
        assertEquals("Gênesis", name(books, 1));
        assertEquals(R.string.menu_sort, SessaoUtil.getOrderList(activity, "list"));
    }

    @Test
    public void searchWithoutAccentsFindsTheAccentedBook() throws Exception {
        MainActivity activity = openBiblia();
        ListView books = activity.findViewById(R.id.fragment_books);
        ((SearchView) activity.findViewById(R.id.fragment_books_search)).setQuery("exodo", false);
        // Polls for up to 100 rounds of a 20 ms sleep plus idle, about 2 s, until one row is left.
        for (int i = 0; i < 100 && books.getCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, books.getCount());
        assertEquals("Êxodo", name(books, 0));
    }

    @Test
    public void tappingAChapterOpensItsVerses() {
        MainActivity activity = openBiblia();
        ((ListView) activity.findViewById(R.id.fragment_books_chapter)).performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VersesActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent was only recorded, so the reader is built from it.
        VersesActivity reader = Robolectric.buildActivity(VersesActivity.class, intent).setup().get();
        idle();
        ListView verses = reader.findViewById(R.id.verses_list);
        assertEquals(3, verses.getCount());
        assertEquals("Texto de exemplo do versículo 1 de Gênesis 1.", verse(verses, 0).getText());
        assertEquals("Capítulo 1", reader.getSupportActionBar().getSubtitle());
        // The reader caches the chapter's verses in mapVerses under the book name followed by the
        // chapter number.
        assertEquals(3, app.mapVerses.get("Gênesis1").size());
    }

    @Test
    public void previousAndNextStayWithinTheBook() {
        VersesActivity reader = openReader(0, 1);
        reader.findViewById(R.id.verses_previous).performClick();
        idle();
        assertEquals(1, app.selectedChapter);
        reader.findViewById(R.id.verses_next).performClick();
        idle();
        assertEquals(2, ((ListView) reader.findViewById(R.id.verses_list)).getCount());
        // Gênesis 3 has no verses here: João 3's must not show in it.
        reader.findViewById(R.id.verses_next).performClick();
        idle();
        assertEquals(3, app.selectedChapter);
        assertEquals(0, ((ListView) reader.findViewById(R.id.verses_list)).getCount());

        // 50 is Gênesis's last chapter, so next stays on it.
        reader = openReader(0, 50);
        reader.findViewById(R.id.verses_next).performClick();
        idle();
        assertEquals(50, app.selectedChapter);
    }

    @Test
    public void aTapTagsAVerseAndTheSelectionTagsSeveral() {
        VersesActivity reader = openReader(0, 1);
        ListView verses = reader.findViewById(R.id.verses_list);
        // A plain tap toggles the verse's tag; the second tap below untags it both in storage and
        // in app.taggedVerses.
        verses.performItemClick(null, 0, 0);
        assertEquals(verse(verses, 0), Verse.findTaggedVersos().get(0));
        MainActivity main = openBiblia();
        selectTab(main, TaggedVersesFragment.POSITION);
        assertEquals(1, ((ListView) main.findViewById(R.id.tagged_verses_list)).getCount());

        verses.performItemClick(null, 0, 0);
        assertTrue(Verse.findTaggedVersos().isEmpty());
        assertTrue(app.taggedVerses.isEmpty());

        // Checking rows starts the list's selection mode, whose tag action tags all the checked
        // verses at once.
        verses.setItemChecked(1, true);
        verses.setItemChecked(2, true);
        action(verses, R.id.context_menu_verses_tag);
        assertEquals(2, Verse.findTaggedVersos().size());
    }

    @Test
    public void aCommentIsSavedAndAnEmptyOneIsNot() {
        VersesActivity reader = openReader(0, 1);
        comment(reader, 0, "Meu comentário");
        // An empty comment on the second verse saves nothing.
        comment(reader, 1, "");
        List<Verse> commented = Verse.findCommentVersos();
        assertEquals(1, commented.size());
        assertEquals("Meu comentário", commented.get(0).getComentario());
        assertEquals(1, app.commentsVerses.size());

        MainActivity main = openBiblia();
        selectTab(main, CommentsVersesFragment.POSITION);
        assertEquals(1, ((ListView) main.findViewById(R.id.comment_verses_list)).getCount());

        // After a restart, a comment edited in the reader replaces the loaded one.
        loadBible();
        comment(reader, 0, "Outro");
        assertEquals("Outro", app.commentsVerses.iterator().next().getComentario());
        // Clearing it in the reader takes it out of storage and of the commented set.
        comment(reader, 0, "");
        assertTrue(Verse.findCommentVersos().isEmpty());
        assertTrue(app.commentsVerses.isEmpty());
    }

    @Test
    public void sharingSendsTheSelectedVersesAsText() {
        VersesActivity reader = openReader(0, 1);
        ListView verses = reader.findViewById(R.id.verses_list);
        // The rows are checked in reverse, yet the text comes in verse order, because ShareUtil
        // sorts it.
        verses.setItemChecked(1, true);
        verses.setItemChecked(0, true);
        action(verses, R.id.context_menu_verses_share);
        // The started activity is the chooser; the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Gênesis 1:1 Texto de exemplo do versículo 1 de Gênesis 1.\n"
                + "Gênesis 1:2 Texto de exemplo do versículo 2 de Gênesis 1.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void taggedTabOpensAVerseSharesAndUntagsSeveral() {
        // Verse lookups number books from 1 (19 is Salmos, 43 is João), while openReader takes a
        // 0-based index into app.books (18 and 42).
        Verse salmo = Verse.findVersoByBook(19, 23).get(0);
        Verse joao = Verse.findVersoByBook(43, 3).get(1);
        salmo.setFavorito(true);
        joao.setFavorito(true);
        Verse.saveAll(Arrays.asList(salmo, joao));
        // The reader is opened on Salmos 23 now, so the end of the test can check that it shows
        // the untag.
        VersesActivity reader = openReader(18, 23);
        MainActivity main = openBiblia();
        selectTab(main, TaggedVersesFragment.POSITION);
        ListView list = main.findViewById(R.id.tagged_verses_list);
        assertEquals(2, list.getCount());

        // Tapping a tagged verse selects its book and chapter in App and opens the reader.
        list.performItemClick(null, 0, 0);
        assertEquals(VersesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Salmos", app.selectedBook.getName());
        assertEquals(23, app.selectedChapter);

        // The rows are checked in reverse again, and the text still lists Salmos before João in
        // Bible order.
        list.setItemChecked(1, true);
        list.setItemChecked(0, true);
        action(list, R.id.context_menu_verses_share);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Salmos 23:1 " + salmo.getText() + "\nJoão 3:2 " + joao.getText(), send.getStringExtra(Intent.EXTRA_TEXT));

        // Checking both rows and tagging untags them, which empties the tab and shows its message.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        action(list, R.id.context_menu_verses_tag);
        assertTrue(Verse.findTaggedVersos().isEmpty());
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tagged_verses_message).getVisibility());
        // The reader, which had the chapter loaded, shows it untagged.
        reader.findViewById(R.id.verses_previous).performClick();
        idle();
        reader.findViewById(R.id.verses_next).performClick();
        idle();
        assertFalse(verse((ListView) reader.findViewById(R.id.verses_list), 0).isFavorito());
    }

    @Test
    public void commentsTabEditsAndDeletesAfterTheConfirmation() {
        Verse verse = Verse.findVersoByBook(43, 3).get(0);
        verse.setComentario("Primeiro");
        verse.save();
        Verse salmo = Verse.findVersoByBook(19, 23).get(0);
        salmo.setComentario("Salmo");
        salmo.save();
        MainActivity main = openBiblia();
        selectTab(main, CommentsVersesFragment.POSITION);
        ListView list = main.findViewById(R.id.comment_verses_list);
        assertEquals(2, list.getCount());
        // The tab's order is not fixed here, so s finds Salmos's row and 1 - s is João's.
        int s = verse(list, 0).equals(salmo) ? 0 : 1;

        // With João unchecked again, the title and the comment action are Salmos 23:1's.
        list.setItemChecked(s, true);
        list.setItemChecked(1 - s, true);
        list.setItemChecked(1 - s, false);
        assertEquals("Salmos Cap. 23 Vers.1", mode(list).getTitle().toString());
        action(list, R.id.context_menu_comment_comment);
        answer("Salmo editado");
        assertEquals("Salmo editado", Verse.findVersoByBook(19, 23).get(0).getComentario());

        // A plain tap on a comment row opens the same edit dialog, and the row's text updates in
        // place.
        list.performItemClick(null, 1 - s, 0);
        answer("Editado");
        assertEquals("Editado", Verse.findVersoByBook(43, 3).get(0).getComentario());
        assertEquals("Editado", ((TextView) list.getChildAt(1 - s).findViewById(R.id.item_comment_comment)).getText().toString());
        // A reader has João 3 loaded, with its comment, before the delete below.
        openReader(42, 3);

        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        // Delete only asks first: both comments stay until the dialog's OK is pressed.
        action(list, R.id.context_menu_comment_delete);
        assertEquals(2, Verse.findCommentVersos().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Verse.findCommentVersos().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.comment_verses_message).getVisibility());

        // The reader opens the chapter afresh: no comment, and tagging there does not bring it back.
        ListView verses = openReader(42, 3).findViewById(R.id.verses_list);
        assertEquals("", verse(verses, 0).getComentario());
        verses.performItemClick(null, 0, 0);
        assertTrue(Verse.findCommentVersos().isEmpty());
    }

    @Test
    public void readerMenuOpensTheOfferTheOtherAppsAndRemoveAds() {
        VersesActivity reader = openReader(0, 1);
        // The offer item opens OfferActivity, which hosts OfertaFragment in its container.
        shadowOf(reader).clickMenuItem(R.id.main_offer);
        Intent offer = shadowOf(reader).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());
        OfferActivity offerActivity = Robolectric.buildActivity(OfferActivity.class, offer).setup().get();
        assertTrue(offerActivity.getSupportFragmentManager().findFragmentById(R.id.offer_container) instanceof OfertaFragment);

        // This item asks for confirmation through a support-library dialog, so ShadowDialog, not
        // ShadowAlertDialog, finds it; OK then opens the store page.
        shadowOf(reader).clickMenuItem(R.id.menu_main_biblia);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.bibliasagrada",
                shadowOf(reader).getNextStartedActivity().getDataString());

        // Remove ads opens the paid app's store page directly, with no dialog.
        shadowOf(reader).clickMenuItem(R.id.menu_main_remover_anuncios);
        assertEquals("market://details?id=com.example.bibliasagrada.pro",
                shadowOf(reader).getNextStartedActivity().getDataString());
    }

    private void idle() {
        // Runs the main looper's tasks due within 100 ms of test time, so load callbacks and
        // posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void loadBible() {
        // Loads the Bible into App as at start-up, with a callback that does nothing.
        new SincronizeBibliaAsyncTask((error, data) -> { }, app).execute();
        idle();
    }

    private MainActivity openBiblia() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showBiblia(activity);
        return activity;
    }

    private void showBiblia(MainActivity activity) {
        // commitNow attaches the fragment at once, so its views can be found right after.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new BibliaFragment()).commitNow();
        idle();
    }

    private VersesActivity openReader(int book, int chapter) {
        loadBible();
        // The selection is set before the reader is built, because the reader shows App's selected
        // book and chapter.
        app.selectedBook = app.books.get(book);
        app.selectedChapter = chapter;
        VersesActivity reader = Robolectric.buildActivity(VersesActivity.class).setup().get();
        idle();
        return reader;
    }

    private void selectTab(Activity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(position);
        idle();
    }

    private void clickSort(Activity activity) {
        // Idles first so the toolbar menu is in place; the sort item is then passed to
        // onMenuItemSelected, as the options panel would pass it.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(R.id.menu_books_sort));
        idle();
    }

    private static ActionMode mode(ListView list) {
        // Reads ListView's private field that holds the selection mode started when a row is
        // checked.
        return ReflectionHelpers.getField(list, "mChoiceActionMode");
    }

    // Clicks an item of the list's selection mode, as its action bar does.
    private void action(ListView list, int itemId) {
        ActionMode mode = mode(list);
        // The callback is called directly, since the test has no action bar to click.
        ActionMode.Callback callback = ReflectionHelpers.getField(list, "mMultiChoiceModeCallback");
        callback.onActionItemClicked(mode, mode.getMenu().findItem(itemId));
        idle();
    }

    private void comment(VersesActivity reader, int position, String text) {
        ListView verses = reader.findViewById(R.id.verses_list);
        // Checks one row and runs the comment action, whose dialog answer then fills in.
        verses.setItemChecked(position, true);
        action(verses, R.id.context_menu_verses_comment);
        answer(text);
    }

    private void answer(String text) {
        // The comment dialog is a framework AlertDialog, found as the latest one; OK saves the
        // typed text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // Taps a row as a finger does, so the list asks the adapter whether the row is enabled.
    private void tap(ListView list, int position) {
        // Child views count from the first visible row, so the position is made relative to it.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down and an up at the row centre, 10 ms apart, read as a click; runToEndOfTasks runs
        // what the list posts for it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static Verse verse(ListView list, int position) {
        return (Verse) list.getItemAtPosition(position);
    }

    private static String name(ListView list, int position) {
        // Header rows are Book items too, so this also reads "VELHO TESTAMENTO".
        return ((Book) list.getItemAtPosition(position)).getName();
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name(list, i).equals(name)) return i;
        }
        // Answers -1 when no row has that name.
        return -1;
    }
}
