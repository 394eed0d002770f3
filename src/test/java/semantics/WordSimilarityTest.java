/*
 * Checks WordSimilarity's scores and NameSimilarity's handling of abbreviations. getMatchScore
 * must give 1 for equal words and a value strictly between 0 and 1 for related ones.
 * getMatchScoreMonitor is compared with the best Wu-Palmer score that JWS finds over all noun
 * sense pairs.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.sussex.nlp.jws.JWS;

import java.util.Collections;

import org.junit.Test;

public class WordSimilarityTest {

    private final WordSimilarity ws = new WordSimilarity();

    @Test
    public void matchScoreFromWordnetOrPlainComparison() {
        assertEquals(1.0, ws.getMatchScore("dog", "dog", 0), 0);
        double related = ws.getMatchScore("dog", "cat", 0);
        assertTrue(related > 0 && related < 1);
        // An underscore must count as a space, while names sharing only the word qux score 0.
        assertEquals(1.0, ws.getMatchScore("foo_qux", "foo qux", 0), 0);
        assertEquals(0.0, ws.getMatchScore("foo_qux", "bar_qux", 0), 0);
    }

    @Test
    public void monitorGivesHighestSensePair() {
        // The reference is the maximum over every noun sense pair, with WordNet 3.0 found under
        // the wordnet.home system property. The monitor must equal it exactly, and plain
        // getMatchScore must score lower.
        double best = Collections.max(new JWS(System.getProperty("wordnet.home"), "3.0").getWuAndPalmer()
                .wup("hospital", "organization", "n").values());
        assertEquals(best, ws.getMatchScoreMonitor("hospital", "organization", 0), 0);
        assertTrue(best > ws.getMatchScore("hospital", "organization", 0));
    }

    @Test
    public void nameSimilarityOnAbbreviation() {
        NameSimilarity ns = new NameSimilarity("engine anti-lock breaking system", "instrument abs");
        // This must run before the names are read. It replaces anti-lock breaking system with abs
        // because the target contains abs.
        ns.findingAbbreviations();
        assertEquals("engine abs", ns.getSrcName());
        ns.wordsMatching();
        assertEquals(2, ns.getMppdWords().size());
        // With both words matched the coefficient is 1, so the score is the product of the two
        // matched words' getValue2.
        assertEquals(1.0, ns.getCoefficient(), 0);
        assertEquals(ns.getMppdWords().get(0).getValue2() * ns.getMppdWords().get(1).getValue2(), ns.getSimilarityScore(), 1e-9);
        // the target starts with the abbreviated words, and a word holds regex characters
        ns = new NameSimilarity("abs (c++) pump", "anti-lock braking system pump");
        ns.findingAbbreviations();
        // The parentheses and plus signs in (c++) must be taken literally, which leaves the source
        // unchanged while the target's leading words shrink to abs.
        assertEquals("abs (c++) pump", ns.getSrcName());
        assertEquals("abs pump", ns.getTgtName());
    }
}
