/*
 * Checks the WordNet helpers against the dictionary named by the wordnet.home system property.
 * WordnetSearch.extractWord must split compounds into nouns, WordnetFactory must build Jena models
 * of adverbs and their synonym links, and WordnetIndexing.main must write noun triples to a file.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.Statement;

import edu.mit.jwi.item.POS;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class WordnetTest {

    /**
     * Read when the class loads, so wordnet.home must already be set; if it is unset, the path
     * begins with the text null.
     */
    private static final String DICT = System.getProperty("wordnet.home") + "/3.0/dict";

    @Test
    public void extractWordSplitsCompoundIntoNounsBackwardOnTie() {
        // both passes skip nothing and give two pieces, so the backward list wins
        assertEquals(Arrays.asList("dog", "cat"), new WordnetSearch().extractWord("dogcat"));
        // A hyphen and a space both split words, and the pieces keep their order.
        assertEquals(Arrays.asList("fire", "truck", "car"), new WordnetSearch().extractWord("fire-truck car"));
    }

    @Test
    public void factoryExportsAdverbsWithLabelsAndSynonyms() {
        WordnetFactory wf = new WordnetFactory(DICT);
        Model words = wf.listAllWords(POS.ADVERB);
        // Any statement whose object is the literal speedily counts; subject and predicate are
        // left open.
        assertTrue(words.contains(null, null, "speedily"));
        Model eq = wf.listAllWordsEQ(POS.ADVERB);
        boolean linked = false;
        for (Statement s : eq.listStatements().toList())
            linked |= s.getSubject().getURI().endsWith("-quickly") && s.getObject().asResource().getURI().endsWith("-speedily");
        assertTrue(linked);
    }

    @Test
    public void indexingMainWritesNounTriples() throws Exception {
        File out = File.createTempFile("noun", ".nt");
        out.deleteOnExit();
        WordnetIndexing.main(new String[]{out.getPath()});
        // Only the size is checked: more than a million bytes shows that the noun triples were
        // written in bulk.
        assertTrue(out.length() > 1000000);
    }
}
