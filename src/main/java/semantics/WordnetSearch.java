/*
 * Splits a compound term into pieces that WordNet knows as a noun or a verb. extractWord first
 * breaks the term on spaces, underscores, hyphens and line breaks. It segments each token twice,
 * by greedy longest match from the left and from the right. Each pass counts the characters no
 * match covered. The pass with fewer skipped characters wins. A tie goes to the shorter piece
 * list, and a further tie to the backward pass. The dictionary is opened by a constructor and
 * released by close.
 */
package semantics;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.POS;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WordnetSearch {

    private IDictionary dict = null;

    public WordnetSearch() {
        try {
            dict = new Dictionary(new File(System.getProperty("wordnet.home", "C:/wordnet") + "/3.0/dict"));
            dict.open();
        } catch (IOException ex) {
            Logger.getLogger(WordnetSearch.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public WordnetSearch(String dictpath) {
        try {
            dict = new Dictionary(new File(dictpath));
            dict.open();
        } catch (IOException ex) {
            Logger.getLogger(WordnetSearch.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void close() {
        dict.close();
    }

    public ArrayList extractWord(String term) {
        String[] text_split = term.split(" |_|-|\r|\n");
        ArrayList strsForward = new ArrayList();
        ArrayList strsBackward = new ArrayList();
        // The skip counters add up over all tokens of the term, not per token.
        int skipF = 0;
        int skipB = 0;
        try {
            for (int j = 0; j < text_split.length; j++) {
                // forward pass: longest dictionary match starting at k
                int k = 0;
                while (k < text_split[j].length()) {
                    boolean found = false;
                    int found_idx = 0;
                    // l runs from the token's end downward, so the first hit is the longest match
                    // starting at k. Later iterations do nothing because found guards them.
                    for (int l = text_split[j].length(); l > k; l--) {
                        if (!found) {
                            String ssub = text_split[j].substring(k, l);
                            boolean find = dict.getIndexWord(ssub, POS.NOUN) != null || dict.getIndexWord(ssub, POS.VERB) != null;
                            if (find) {
                                strsForward.add(ssub);
                                found = true;
                                found_idx = l;
                            }
                        }
                    }
                    if (found) {
                        // Resumes right after the match, so forward pieces never overlap.
                        k = found_idx;
                    } else {
                        // No word starts at k, so one character is dropped and counted as skipped.
                        k++;
                        skipF++;
                    }
                }
                // backward pass: longest dictionary match ending at k
                k = text_split[j].length();
                // Position where this token's backward pieces begin, so inserting there keeps
                // tokens in term order.
                int start = strsBackward.size();
                while (k > 0) {
                    boolean found = false;
                    int found_idx = 0;
                    // l runs upward from 0, so the first hit is the longest match ending at k.
                    for (int l = 0; l < k; l++) {
                        if (!found) {
                            String ssub = text_split[j].substring(l, k);
                            boolean find = dict.getIndexWord(ssub, POS.NOUN) != null || dict.getIndexWord(ssub, POS.VERB) != null;
                            if (find) {
                                // Backward matches are found right to left, so each goes in front
                                // of the token's earlier ones.
                                strsBackward.add(start, ssub);
                                found = true;
                                found_idx = l;
                                
                            }
                        }
                    }
                    if (found) {
                        // The next search ends where this match began.
                        k = found_idx;
                    } else {
                        k--;
                        skipB++;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(WordnetSearch.class.getName()).log(Level.SEVERE, null, ex);
        }

        // If forward skips 2 characters and backward skips 0, the backward list is returned. If
        // both skip 0 and forward holds 3 pieces against backward's 2, backward is returned. Equal
        // sizes also return backward.
        return skipF < skipB ? strsForward
                : skipB < skipF ? strsBackward : (strsForward.size() < strsBackward.size() ? strsForward : strsBackward);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        WordnetSearch ws = new WordnetSearch(System.getProperty("wordnet.home", "C:/wordnet") + "/3.0/dict");
        // Prints each piece of the chosen segmentation on its own line.
        ArrayList r = ws.extractWord("youtube");
        for (int i = 0; i < r.size(); i++) {
            System.out.println(r.get(i));
        }
    }
}
