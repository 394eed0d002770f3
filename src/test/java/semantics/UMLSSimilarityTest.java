/*
 * Checks UMLSSimilarity on fixed terms. A related pair must score strictly between 0 and 1,
 * identical terms 1 and an unknown term 0, and the monitor variant gives 2/3 for pharmacy and
 * hospital.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UMLSSimilarityTest {

    private final UMLSSimilarity umls = new UMLSSimilarity();

    @Test
    public void matchScoreThroughUmlsSimilarityTool() {
        double related = umls.getMatchScore("health_facility", "pharmacist");
        assertTrue(related > 0 && related < 1);
        assertEquals(1.0, umls.getMatchScore("pharmacy", "pharmacy"), 0);
        assertEquals(0.0, umls.getMatchScore("pharmacy", "unknown term"), 0);
        assertEquals(2.0 / 3, umls.getMatchScoreMonitor("pharmacy", "hospital"), 1e-9);
    }

    @Test
    public void hypernymIsParentCui() {
        assertEquals("C0000011", umls.getHypernym("aspirin"));
        // An unknown term gives an empty string, not null.
        assertEquals("", umls.getHypernym("unknown"));
    }
}
