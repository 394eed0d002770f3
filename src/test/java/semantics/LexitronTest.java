package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LexitronTest {

    @Test
    public void extractWordsPairsHeadwordsWithTranslations() {
        // Each item is headword:translation, in the order the words occur in the text.
        assertEquals(Arrays.asList("บ้าน:house", "จัดสรร:allocation"), NectecLexitron.extractWords("บ้านจัดสรร"));
        // A Latin run has no entry and is paired with itself.
        assertEquals(Arrays.asList("บ้าน:house", "ABC:ABC", "จัดสรร:allocation"), NectecLexitron.extractWords("บ้านABCจัดสรร"));
    }

    @Test
    public void backwardPassWinsWhenForwardSkips() {
        // forward takes ที่ดิน and cannot place แดน; backward finds ดินแดน then ที่
        assertEquals(Arrays.asList("ที่:place", "ดินแดน:territory"), NectecLexitron.extractWords("ที่ดินแดน"));
        // backward keeps the segment read before forward skipped, and the trailing Latin run whole
        assertEquals(Arrays.asList("บ้าน:house", "ที่:place", "ดินแดน:territory", "ABC:ABC"), NectecLexitron.extractWords("บ้าน ที่ดินแดนABC"));
        // one unknown character is skipped by both passes, and forward wins the tie
        assertEquals(Arrays.asList("บ้าน:house", "จัดสรร:allocation"), NectecLexitron.extractWords("บ้านฬจัดสรร"));
    }

    @Test
    public void contextExtractionGivesSortedPaths() {
        String text = "หลังธุรกิจอสังหาริมทรัพย์ที่เร่งขยายโครงการเกินกว่าความต้องการของจังหวัดขอนแก่น";
        // Entries use the same <:>-joined layout as JavaOWL paths, so field 2 is the sort key.
        ArrayList<String> paths = new SemanticSimilarity("file:data/property.owl", "http://ontologies/property.owl#").ContextExtraction(text);
        // The Thai text must match at least one ontology item.
        assertFalse(paths.isEmpty());
        for (int i = 1; i < paths.size(); i++)
            assertTrue(Double.parseDouble(paths.get(i - 1).split("<:>")[2]) >= Double.parseDouble(paths.get(i).split("<:>")[2]));
        // 4 classes, 3 properties and Khon_Kaen matched: 8 query items
        assertTrue(paths.get(0), paths.get(0).startsWith("6.0<:>0.8571428571428571<:>0.75<:>") && paths.get(0).contains("-->Khon_Kaen-->"));
    }
}
