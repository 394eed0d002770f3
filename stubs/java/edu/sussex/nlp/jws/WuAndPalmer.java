// Stand-in for JWS (not served here): Wu-Palmer similarity over WordNet, read with JWI.
package edu.sussex.nlp.jws;

import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.IIndexWord;
import edu.mit.jwi.item.ISynset;
import edu.mit.jwi.item.ISynsetID;
import edu.mit.jwi.item.POS;
import edu.mit.jwi.item.Pointer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WuAndPalmer {

    private final IDictionary dict;
    private final Map<ISynsetID, Integer> depths = new HashMap<ISynsetID, Integer>();

    WuAndPalmer(IDictionary dict) {
        this.dict = dict;
    }

    /**
     * Scores every sense pair of the two words in pos ("n" or "v"), keyed "w1#pos#i,w2#pos#j" with
     * i and j the 1-based sense numbers in the order of the index word's word IDs. Empty when
     * either word has no sense in pos.
     */
    public TreeMap<String, Double> wup(String w1, String w2, String pos) {
        TreeMap<String, Double> ret = new TreeMap<String, Double>();
        POS p = POS.getPartOfSpeech(pos.charAt(0));
        IIndexWord idx1 = dict.getIndexWord(w1, p);
        IIndexWord idx2 = dict.getIndexWord(w2, p);
        if (idx1 == null || idx2 == null)
            return ret;
        for (int i = 0; i < idx1.getWordIDs().size(); i++)
            for (int j = 0; j < idx2.getWordIDs().size(); j++)
                ret.put(w1 + "#" + pos + "#" + (i + 1) + "," + w2 + "#" + pos + "#" + (j + 1),
                        score(idx1.getWordIDs().get(i).getSynsetID(), idx2.getWordIDs().get(j).getSynsetID()));
        return ret;
    }

    /** 2 depth(lcs) / (depth(s1) + depth(s2)); the root above all top synsets is the fallback lcs. */
    private double score(ISynsetID s1, ISynsetID s2) {
        Set<ISynsetID> common = ancestors(s1, new HashSet<ISynsetID>());
        common.retainAll(ancestors(s2, new HashSet<ISynsetID>()));
        int lcs = 1;
        for (ISynsetID a : common)
            lcs = Math.max(lcs, depth(a));
        return 2.0 * lcs / (depth(s1) + depth(s2));
    }

    private List<ISynsetID> hypernyms(ISynsetID id) {
        ISynset s = dict.getSynset(id);
        List<ISynsetID> ret = new ArrayList<ISynsetID>(s.getRelatedSynsets(Pointer.HYPERNYM));
        ret.addAll(s.getRelatedSynsets(Pointer.HYPERNYM_INSTANCE));
        return ret;
    }

    /** The synset and all synsets above it. */
    private Set<ISynsetID> ancestors(ISynsetID id, Set<ISynsetID> into) {
        if (into.add(id))
            for (ISynsetID h : hypernyms(id))
                ancestors(h, into);
        return into;
    }

    /** Nodes on the longest path up to the root, both ends counted: a top synset has depth 2. */
    private int depth(ISynsetID id) {
        Integer d = depths.get(id);
        if (d == null) {
            d = 2;
            // WordNet 3.0 has one hypernym cycle among verbs: entering it again ends the walk
            depths.put(id, d);
            for (ISynsetID h : hypernyms(id))
                d = Math.max(d, depth(h) + 1);
            depths.put(id, d);
        }
        return d;
    }
}
