/*
 * Splits text into dictionary words and pairs each with its translation from an XML dictionary
 * file, using longest-match segmentation. Input is first cut into segments at spaces, line breaks
 * and two fixed strings. Each segment is scanned left to right, taking the longest substring found
 * in the dictionary. Once the forward scan has skipped any character, each segment is also scanned
 * right to left, taking the longest matching suffix. Runs of characters below 160 are passed
 * through rather than looked up.
 */
package semantics;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NectecLexitron {
    
    public static void main(String[] args)
    {
        String text = "\u0e1a\u0e49\u0e32\u0e19\u0e08\u0e31\u0e14\u0e2a\u0e23\u0e23";
        ArrayList<String> res = extractWords(text);
        for(String s : res)
            System.out.println(s);
    }
    
    /**
     * Returns "word:translation" strings; a run of characters below 160 is kept as "run:run". The
     * backward pass runs only once the forward pass has skipped a character, and until then the
     * backward list takes the forward words; the pass with fewer skipped characters wins, with
     * forward winning a tie. Both counters add up over all segments. On any exception the lists
     * built so far are returned.
     */
    public static ArrayList extractWords(String phrase)
    {
        // Separators are removed and may leave empty segments, which the loops below pass over
        // without effect.
        String[] text_split = phrase.split(" |\u0e04\u0e23\u0e31\u0e1a|\u0e04\u0e48\u0e30|\r|\n");
        ArrayList strsForward = new ArrayList();
        ArrayList strsBackward = new ArrayList();
        int skipF = 0, skipB = 0;
        
        try
        {
            // DOM parsing
            // Extracting a word from sub strings before making
            // a translation in a bilingual dictionary
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // Turns off external general and parameter entities, so parsing the dictionary does
            // not pull in content it references.
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // The dictionary path comes from the lexitron.telex system property, with a fixed
            // fallback; the whole file is parsed on each call.
            Document doc = builder.parse(new File(System.getProperty("lexitron.telex", "C:\\Documents and Settings\\user\\My Documents\\NetbeansProjects\\lingo-0.9\\lib\\telex")));
            Element root = doc.getDocumentElement();
            // Entries are the element children of the root; in each, the text of child node 1 is
            // the headword and the text of child node 5 the translation.
            NodeList nds = root.getChildNodes();
            for (int j = 0; j < text_split.length; j++) {
                // Where this segment's words begin in each list; backward words are inserted at
                // startB, so a segment read right to left still ends up in reading order.
                int startF = strsForward.size(), startB = strsBackward.size();
                for (int k = 0; k < text_split[j].length(); ) {
                    boolean found = false;
                    int found_idx = 0;
                    // Tries the longest substring from k first; found then blocks shorter
                    // candidates, so the longest dictionary match wins.
                    for (int l = text_split[j].length(); l > k; l--) {
                        if (!found) {
                            String ssub = text_split[j].substring(k, l);
                            // if it is in English we extract it before going on
                            if (ssub.charAt(0) < 160) {
                                boolean e_end = false;
                                int e_end_idx = ssub.length();
                                for (int m = 1; m < ssub.length(); m++)
                                    if (!e_end && ssub.charAt(m) > 160) {
                                        e_end = true;
                                        e_end_idx = m;
                                        m = ssub.length();
                                    }
                                
                                strsForward.add(ssub.substring(0, e_end_idx) + ":" + ssub.substring(0, e_end_idx));
                                found_idx = k+e_end_idx;
                                found = true;
                            } else {
                                for (int i = 0; i < nds.getLength(); i++)
                                    if(nds.item(i).getNodeType() == Node.ELEMENT_NODE) {
                                        NodeList nds2 = nds.item(i).getChildNodes();
                                        String s = nds2.item(1).getChildNodes().item(0).getNodeValue();
                                        // Each entry with this headword is added, so one substring
                                        // can yield several word:translation strings.
                                        if (s.equals(ssub)) {
                                            strsForward.add(ssub + ":" + nds2.item(5).getChildNodes().item(0).getNodeValue());
                                            found = true;
                                            found_idx = l;
                                        }
                                    }
                            }
                        }
                    }
                    // No substring starting at k is in the dictionary: the character is skipped
                    // and counted.
                    if (!found) {
                        k++;
                        skipF++;
                    } else k = found_idx;
                }
                System.out.println("Alphabets not complete forward extracted : " + skipF);
                
                // skipF is cumulative, so after one segment has a skip, each later segment is also
                // read backward.
                if (skipF > 0) {
                    for (int l = text_split[j].length(); l > 0; ) {
                        boolean found = false;
                        int found_idx = 0;
                        // From k = 0 upward, the first candidate is the longest substring ending
                        // at l.
                        for (int k = 0; k < l; k++) {
                            if (!found) {
                                String ssub = text_split[j].substring(k, l);
                                // if it is in English we extract it before going on
                                if (ssub.charAt(ssub.length()-1) < 160) {
                                    boolean e_end = false;
                                    int e_end_idx = 0;
                                    for (int m = ssub.length()-1; m >= 0; m--)
                                        if (!e_end && ssub.charAt(m) > 160) {
                                            e_end = true;
                                            e_end_idx = m + 1;
                                            m = ssub.length();
                                        }
                                    
                                    strsBackward.add(startB, ssub.substring(e_end_idx) + ":" + ssub.substring(e_end_idx));
                                    found_idx = k + e_end_idx;
                                    found = true;
                                } else {
                                    for (int i = 0; i < nds.getLength(); i++)
                                        if(nds.item(i).getNodeType() == Node.ELEMENT_NODE) {
                                            NodeList nds2 = nds.item(i).getChildNodes();
                                            String s = nds2.item(1).getChildNodes().item(0).getNodeValue();
                                            if (s.equals(ssub)) {
                                                strsBackward.add(startB, ssub + ":" + nds2.item(5).getChildNodes().item(0).getNodeValue());
                                                found = true;
                                                // l moves to the start of the match, so the next
                                                // search looks only at text before it.
                                                found_idx = k;
                                            }
                                        }
                                }
                            }
                        }
                        if (!found) {
                            l--;
                            skipB++;
                        } else l = found_idx;
                    }
                    System.out.println("Alphabets not complete backward extracted : " + skipB);
                } else strsBackward.addAll(strsForward.subList(startF, strsForward.size()));
            }
        }
        catch (Exception ex) {
            Logger.getLogger(NectecLexitron.class.getName()).log(Level.SEVERE, null, ex);
        }
        return (skipF <= skipB) ? strsForward : strsBackward;
    }
}
