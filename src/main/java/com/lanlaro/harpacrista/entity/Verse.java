/*
 * Maps rows of the Bible database to verses and runs every query through the Bible adapter held by
 * SingletonAdapter: the verses of one chapter, favourite verses in _id order, and verses with a
 * non-empty comment. Loaded lists can be put in reading order with sortByVersiculo and written
 * back with saveAll, which updates each row matched by its id. The favourite flag is kept as the
 * string "1" or "0" rather than as a boolean.
 */
package com.lanlaro.harpacrista.entity;

import com.codeslap.persistence.Constraint;
import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unused")
public class Verse {

    private long id;
    /**
     * Either "1" or "0" once set; null on a new Verse until setFavorito runs.
     */
    private String favorito;
    private String version;
    private int testament;
    private long book;
    private int chapter;
    private int verse;
    private String text;
    private String comentario;

    public static List<Verse> findVersoByBook(long book, int chapter) {
        // Stored book numbers are one lower than the caller's, so book 1 matches stored book 0.
        // A where clause, as a sample drops a 0 field and book 0 would match every book.
        return SingletonAdapter.getInstance().getBibliaAdapter().findAll(Verse.class, "book = ? AND chapter = ?",
                new String[]{String.valueOf(book - 1), String.valueOf(chapter)});
    }

    public static List<Verse> findTaggedVersos() {
        // Query by example: the probe carries favorito "1", so the adapter returns the favourite
        // rows, and the constraint orders them by _id.
        Verse qVerso = new Verse();
        qVerso.setFavorito(true);

        Constraint constraint = new Constraint().orderBy("_id");

        return SingletonAdapter.getInstance().getBibliaAdapter().findAll(qVerso, constraint);
    }

    public static List<Verse> findCommentVersos() {
        // Excludes both null and empty comments; the selection has no placeholders, so no
        // arguments are passed.
        return SingletonAdapter.getInstance().getBibliaAdapter().findAll(Verse.class, "comentario is not null AND comentario <> ''", null);
    }

    public static void sortByVersiculo(List<Verse> versos) {
        // Sorts the given list in place; for example, book 2 chapter 1 verse 5 comes before book 2
        // chapter 3 verse 1.
        Collections.sort(versos, new Comparator<Verse>() {
            @Override
            public int compare(Verse verso1, Verse verso2) {
                // Bible order: book, then chapter, then verse number, ascending.
                int result = Long.compare(verso1.getBook(), verso2.getBook());
                if (result == 0) result = Integer.compare(verso1.getChapter(), verso2.getChapter());
                return result != 0 ? result : Integer.compare(verso1.getVerse(), verso2.getVerse());
            }
        });
    }

    public void save() {
        // The probe holds only this verse's id, so the update is matched to this verse's row and
        // writes this object's values into it.
        Verse qVerso = new Verse();
        qVerso.setId(getId());

        SingletonAdapter.getInstance().getBibliaAdapter().update(this, qVerso);
    }

    public static void saveAll(List<Verse> versos) {
        // Issues one update per verse; an empty list does nothing.
        for (Verse verso : versos) {
            verso.save();
        }
    }

    public long getId() {
        return id;
    }

    public boolean isFavorito() {
        // Needs favorito to be set: any value other than "1" reads as false, and null throws
        // NullPointerException.
        return favorito.equals("1");
    }

    public void setFavorito(boolean favorito) {
        this.favorito = favorito ? "1" : "0";
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTestament() {
        return testament;
    }

    public void setTestament(int testament) {
        this.testament = testament;
    }

    public long getBook() {
        return book;
    }

    public void setBook(long book) {
        this.book = book;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getVerse() {
        return verse;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Verse verso = (Verse) o;

        // Identity is the database id alone, so two copies of the same row are equal whatever
        // their other fields hold.
        return id == verso.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
        // hashes, consistent with equals.
        return (int) (id ^ (id >>> 32));
    }
}
