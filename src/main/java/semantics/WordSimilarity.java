/*
 * Computes Wu and Palmer similarity between two words using the WordNet 3.0 files under the
 * wordnet.home system property, falling back to exact string comparison when WordNet gives no
 * score. getMatchScore prints nothing and takes the first sense pair's score. getMatchScoreMonitor
 * prints every sense pair with its glosses and returns the highest score.
 */
package semantics;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.IIndexWord;
import edu.mit.jwi.item.IWord;
import edu.mit.jwi.item.IWordID;
import edu.mit.jwi.item.POS;
import edu.sussex.nlp.jws.JWS;
import edu.sussex.nlp.jws.Resnik;
import edu.sussex.nlp.jws.WuAndPalmer;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WordSimilarity {

    private WuAndPalmer wp;
    private Resnik rn;

    public WordSimilarity() {
        // Both measures come from the same WordNet 3.0 installation; only the Wu and Palmer
        // measure is used by the methods here.
        JWS jw = new JWS(System.getProperty("wordnet.home", "C:\\wordnet"), "3.0");
        wp = jw.getWuAndPalmer();
        rn = jw.getResnik();
    }

    public static void main(String[] args) {
        String lex1 = "hospital";
        String lex2 = "organization";
        int pos = 0;
        WordSimilarity w = new WordSimilarity();
        System.out.println(w.getMatchScoreMonitor(lex1, lex2, pos));
    }

    /**
     * pos 1 selects verbs; any other value, including 0, selects nouns.
     */
    public Double getMatchScore(String lex1, String lex2, int pos) {
        String posS = "n";
        switch (pos) {
            case 1:
                posS = "v";
                break;
        }
        TreeMap<String, Double> score = wp.wup(lex1, lex2, posS);
        // Takes the score of the first sense pair in key order; with no pairs the score is 0.
        Double hscore = score.size() > 0 ? score.firstEntry().getValue() : 0;
        if (hscore == 0.0) { //fall back to plain comparison if Wordnet gives no score for these 2 words
            // Example: real_estate and real estate give 1.0, while two different words with no
            // WordNet score give 0.0.
            hscore = lex1.replace("_", " ").equals(lex2.replace("_", " ")) ? 1.0 : 0.0;
        }
        return hscore;
    }

    /**
     * Unlike getMatchScore, scans all sense pairs and keeps the highest score, printing each
     * pair's lemmas and glosses along the way.
     */
    public Double getMatchScoreMonitor(String lex1, String lex2, int pos) {
        String posS = "n";
        POS posW = POS.NOUN;
        switch (pos) {
            case 1:
                posW = POS.VERB;
                posS = "v";
                break;
        }
        TreeMap<String, Double> score = wp.wup(lex1, lex2, posS);
        Double hscore = 0.0;
        IDictionary dict = new Dictionary(new File(System.getProperty("wordnet.home", "C:\\wordnet") + "/3.0/dict"));
        IWordID id1 = null, id2 = null;
        IWord w1 = null, w2 = null;
        for (Map.Entry<String, Double> e : score.entrySet()) {
            String key1 = "", key2 = "";
            System.out.println(e.getKey() + ":" + e.getValue());
            // Each key holds two sense descriptors separated by a comma, each of the form
            // lemma#pos#sense; the sense number is 1-based, hence the -1 when indexing the word
            // IDs.
            key1 = e.getKey().split(",")[0];
            key2 = e.getKey().split(",")[1];
            try {
                // The dictionary is opened for every pair but closed only once, after the loop.
                dict.open();
                if (!key1.equals("")) {
                    IIndexWord idx1 = dict.getIndexWord(key1.split("#")[0], posW);
                    id1 = idx1.getWordIDs().get(Integer.parseInt(key1.split("#")[2]) - 1);
                    w1 = dict.getWord(id1);
                }
                if (!key2.equals("")) {
                    IIndexWord idx2 = dict.getIndexWord(key2.split("#")[0], posW);
                    id2 = idx2.getWordIDs().get(Integer.parseInt(key2.split("#")[2]) - 1);
                    w2 = dict.getWord(id2);
                }
                if (id1 != null) {
                    System.out.println(id1 + " " + key1.split("#")[2] + " " + w1.getLemma() + " : " + w1.getSynset().getGloss());
                }
                if (id2 != null) {
                    System.out.println(id2 + " " + key2.split("#")[2] + " " + w2.getLemma() + " : " + w2.getSynset().getGloss());
                }
                System.out.println("----------------------------------");
            } catch (IOException ex) {
                Logger.getLogger(WordSimilarity.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (e.getValue() > hscore) {
                hscore = e.getValue();
            }
        }
        dict.close();
        // Same exact-match fallback as getMatchScore, applied when no pair scored above 0.
        if (hscore == 0.0) {
            hscore = lex1.replace("_", " ").equals(lex2.replace("_", " ")) ? 1.0 : 0.0;
        }
        System.out.println("----");
        System.out.println(lex1 + "<>" + lex2 + " Highest score : " + hscore);
        return hscore;
    }
}
