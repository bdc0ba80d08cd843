/*
 * Keeps one shared, growable list of strings, made on the first getInstance call and reused after
 * that; the addItem overloads append to it and clear empties it, so entries from an earlier use
 * stay until clear is called.
 */
package calbeLor.system;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import calbeLor.datatypes.interfaces.ILabel;

/**
 * Singleton corpus of strings.
 * The programmer has to clean the corpus manually for using this again.
 *
 */
public class Corpus {
    private static Corpus instance = null;
    private List<String> corpus;

    private Corpus() {
        corpus = new ArrayList<String>();
    }

    public static Corpus getInstance() {
        if (instance == null)
            instance = new Corpus();
        return instance;
    }

    public void clear() {
        if (!corpus.isEmpty())
            corpus.clear();
    }

    public void addItem(String item) {
        corpus.add(item);
    }

    public void addItem(String[] items) {
        for (String item : items) {
            corpus.add(item);
        }
    }

    public void addItem(Set<? extends ILabel> elements) {
        for (ILabel element : elements) {
            // Appends each element's labels through another addItem overload, in the set's
            // iteration order; the list keeps duplicates.
            this.addItem(element.getLabels());
        }
    }

    public List<String> getCorpus() {
        // Returns the live list itself, so any change a caller makes alters the corpus.
        return corpus;
    }

    public void printOut() {
        if (Configs.DEBUG) {
            System.out.println("Content in corpus is : ");
            for (String item : corpus) {
                System.out.println(item);
            }
        }
    }
}
