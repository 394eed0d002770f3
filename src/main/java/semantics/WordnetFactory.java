/*
 * Turns WordNet 3.0 data read with JWI into Jena RDF models, and can print a word's full sense and
 * relation details. The constructor opens one dictionary that every method shares. Each listing
 * method walks all synsets of one part of speech and makes one resource per word sense. Every
 * method builds resource URIs the same way, from the word ID with quote characters removed under
 * the word namespace, so models from different methods name the same resources and can be merged.
 * Each listing method prints its count of word senses and of add calls.
 */
package semantics;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.IIndexWord;
import edu.mit.jwi.item.IPointer;
import edu.mit.jwi.item.ISynset;
import edu.mit.jwi.item.ISynsetID;
import edu.mit.jwi.item.IWord;
import edu.mit.jwi.item.IWordID;
import edu.mit.jwi.item.POS;
import edu.mit.jwi.item.Pointer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WordnetFactory {

    /**
     * Namespace for word-sense resources.
     */
    private final String WordnetNS = "http://wordnet.princeton.edu/word#";
    /**
     * Namespace for the relation properties and the part-of-speech classes.
     */
    private final String WordnetSNS = "http://wordnet.princeton.edu/schema#";

    private Property hasSynonym = null;
    private Property hasHypernym = null;
    private IDictionary dict = null;

    /**
     * dictpath must point at the WordNet dict directory. If opening fails the error is only
     * logged, and the instance is still built with an unopened dictionary.
     */
    public WordnetFactory(String dictpath) {
        hasSynonym = ResourceFactory.createProperty(WordnetSNS + "hasSynonym");
        hasHypernym = ResourceFactory.createProperty(WordnetSNS + "hasHypernym");
        try {
            dict = new Dictionary(new File(dictpath));
            dict.open();
        } catch (IOException ex) {
            Logger.getLogger(WordnetFactory.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns every word sense of wrd across nouns, verbs, adjectives and adverbs, in that order.
     * With chk set it also prints each sense's synset and gloss, its related synsets for every JWI
     * pointer type, and its lexically related words.
     */
    public ArrayList<IWord> indexingWord(String wrd, boolean chk) {
        ArrayList<IWord> ret = new ArrayList();
        POS[] arr = {POS.NOUN, POS.VERB, POS.ADJECTIVE, POS.ADVERB};
        for (POS p : arr) {
            IIndexWord tmp = dict.getIndexWord(wrd, p);
            if (tmp != null) {
                for (IWordID w : tmp.getWordIDs()) {
                    IWord wd = dict.getWord(w);
                    ret.add(wd); //<<--list return index

                    if (chk) {
                        ISynset ss = wd.getSynset();
                        System.out.println("-------------------------------------------------------------------------------------------------\n" + wd.getID() + "::" + ss.getID() + "(" + ss.getGloss() + ")");
                        for (Pointer pt : Pointer.values()) {
                            System.out.println("  |-" + pt.getName() + ":");
                            for (ISynsetID s : ss.getRelatedSynsets(pt)) {
                                String words = "";
                                for (IWord ww : dict.getSynset(s).getWords()) {
                                    // Joins the synset's lemmas with commas, adding a separator
                                    // only after the first lemma.
                                    words += words.equals("") ? ww.getLemma() : "," + ww.getLemma();
                                }
                                System.out.println("    |-" + s.toString() + ":" + words + "(" + dict.getSynset(s).getGloss() + ")");
                            }
                        }
                        System.out.println("  |-Related to:");
                        String words = "";
                        for (IWordID wi : wd.getRelatedWords()) {
                            IWord ww = dict.getWord(wi);
                            // Quote characters are stripped as in the resource URIs.
                            words += "    |-" + ww.getID().toString().replaceAll("'|\"", "") + "\n";
                        }
                        System.out.print(words);
                    }
                }
            }

        }
        return ret;
    }

    /**
     * Types each word sense with its part-of-speech class, e.g. schema#ADVERB for POS.ADVERB, and
     * labels it with its lemma: two add calls per sense.
     */
    public Model listAllWords(POS p) {
        Model ret = ModelFactory.createDefaultModel();

        Iterator<ISynset> ids = dict.getSynsetIterator(p);
        int count = 0, count2 = 0;
        while (ids.hasNext()) {
            for (IWord w : ids.next().getWords()) {
                Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                ret.add(r, RDF.type, ResourceFactory.createResource(WordnetSNS + p.name()));
                ret.add(r, RDFS.label, w.getLemma());
                count++;
                count2 += 2;
            }
        }
        System.out.println("Number of words : " + count);
        System.out.println("Number of statements : " + count2);
        return ret;
    }

    /**
     * Links every ordered pair of senses in a synset with hasSynonym, each sense to itself
     * included, so a synset of 3 words yields 9 statements.
     */
    public Model listAllWordsEQ(POS p) {
        Model ret = ModelFactory.createDefaultModel();

        Iterator<ISynset> ids = dict.getSynsetIterator(p);
        int count = 0, count2 = 0;
        while (ids.hasNext()) {
            ArrayList<Resource> arr = new ArrayList();
            for (IWord w : ids.next().getWords()) {
                Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                arr.add(r);
                count++;
            }
            for (Resource r1 : arr) {
                for (Resource r2 : arr) {
                    ret.add(r1, hasSynonym, r2);
                    count2++;
                }
            }
        }
        System.out.println("Number of words : " + count);
        System.out.println("Number of statements : " + count2);
        return ret;
    }

    /**
     * Links each sense to every word of each hypernym synset. Instance hypernyms get both
     * hasHypernym and rdf:type, so a 2-word synset with one 2-word instance-hypernym synset gains
     * 2*2*2 = 8 statements from that part.
     */
    public Model listAllWordsHyper(POS p) {
        Model ret = ModelFactory.createDefaultModel();

        Iterator<ISynset> ids = dict.getSynsetIterator(p);
        int count = 0, count2 = 0;
        while (ids.hasNext()) {
            ISynset s = ids.next();
            ArrayList<Resource> arr = new ArrayList();
            for (IWord w : s.getWords()) {
                Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                arr.add(r);
                count++;
            }
            ArrayList<Resource> arr2 = new ArrayList();
            // Collects the words of all direct hypernym synsets; a synset without hypernyms adds
            // no statements here.
            for (ISynsetID ss : s.getRelatedSynsets(Pointer.HYPERNYM)) {
                for (IWord w : dict.getSynset(ss).getWords()) {
                    Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                    arr2.add(r);
                }
            }
            for (Resource r1 : arr) {
                for (Resource r2 : arr2) {
                    ret.add(r1, hasHypernym, r2);
                    count2++;
                }
            }
            ArrayList<Resource> arr3 = new ArrayList();
            // Words of instance-hypernym synsets also serve below as the rdf:type of each sense.
            for (ISynsetID ss : s.getRelatedSynsets(Pointer.HYPERNYM_INSTANCE)) {
                for (IWord w : dict.getSynset(ss).getWords()) {
                    Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                    arr3.add(r);
                }
            }
            for (Resource r1 : arr) {
                for (Resource r2 : arr3) {
                    ret.add(r1, hasHypernym, r2);
                    ret.add(r1, RDF.type, r2);
                    count2 += 2;
                }
            }
        }
        System.out.println("Number of words : " + count);
        System.out.println("Number of statements : " + count2);
        return ret;
    }
    
     /**
      * Generalises the hypernym listing to any JWI relation: the property's local name is the
      * relation's name with spaces replaced by underscores. Each sense is linked to every word of
      * every related synset, so a 2-word synset with one 3-word related synset gives 6 statements.
      */
     public Model listAllWordsRelation(POS p, IPointer relation) {
        Model ret = ModelFactory.createDefaultModel();
        Property prop=ResourceFactory.createProperty(WordnetSNS + relation.getName().replace(" ","_"));
        Iterator<ISynset> ids = dict.getSynsetIterator(p);
        int count = 0, count2 = 0;
        while (ids.hasNext()) {
            ISynset s = ids.next();
            ArrayList<Resource> arr = new ArrayList();
            for (IWord w : s.getWords()) {
                Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                arr.add(r);
                count++;
            }
            ArrayList<Resource> arr2 = new ArrayList();
            for (ISynsetID ss : s.getRelatedSynsets(relation)) {
                for (IWord w : dict.getSynset(ss).getWords()) {
                    Resource r = ResourceFactory.createResource(WordnetNS + w.getID().toString().replaceAll("'|\"", ""));
                    arr2.add(r);
                }
            }
            for (Resource r1 : arr) {
                for (Resource r2 : arr2) {
                    ret.add(r1, prop, r2);
                    count2++;
                }
            }
        }
        System.out.println("Number of words : " + count);
        System.out.println("Number of statements : " + count2);
        return ret;
    }

    /**
     * Writes the adverb senses as N-Triples to the file named by the first argument, or to a
     * default path; the dictionary is read from wordnet.home/3.0/dict.
     */
    public static void main(String[] args) {
        WordnetFactory wi = new WordnetFactory(System.getProperty("wordnet.home", "C:/wordnet") + "/3.0/dict");
        Model mod = wi.listAllWords(POS.ADVERB);
        try {
            FileOutputStream fos = new FileOutputStream(args.length > 0 ? args[0] : "C:\\wordnet\\adv.nt");
            mod.write(fos, "N-TRIPLES");
            fos.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(WordnetFactory.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WordnetFactory.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
