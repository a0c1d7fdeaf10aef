/*
 * A Bible book row read from the Bible database, with a static query that lists books testament by
 * testament and a helper that re-sorts a list by name. findAllBookByTestament gives the grouped
 * canonical order, and orderByName replaces it in place with an alphabetical one.
 */
package com.lanlaro.harpacrista.entity;

import com.codeslap.persistence.Constraint;
import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class Book {

    private long id;
    private String name;
    private String abbrev;
    // Last chapter of the book.
    private int chapter;
    // 1 for the Old Testament, 2 for the New.
    private int testament;

    public static List<Book> findAllBookByTestament() {
        // Ids follow the canonical order inside each testament.
        Constraint constraint = new Constraint().orderBy("testament, _id");

        return SingletonAdapter.getInstance().getBibliaAdapter().findAll(new Book(), constraint);
    }

    /**
     * Sorts the given list in place, so whoever holds that list sees the alphabetical order from
     * then on.
     */
    public static void orderByName(List<Book> books) {
        // The collator puts accented names among the plain ones (Êxodo before Ezequiel).
        final Collator collator = Collator.getInstance(new Locale("pt", "BR"));
        Collections.sort(books, new Comparator<Book>() {
            @Override
            public int compare(Book book1, Book book2) {
                return collator.compare(book1.getName(), book2.getName());
            }
        });
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public int getChapter() {
        return chapter;
    }
}
