/*
 * Loads a WordNet dictionary through JWI and turns it into Jena RDF, or lists the senses of a
 * single string. The constructor opens the dictionary once, and every later call reads from it.
 * listAllWords walks the synsets of one part of speech and types each word as a Noun. It then
 * links every ordered pair of words in the same synset with hasSynonym. main builds the noun graph
 * and writes it out as N-Triples.
 */
package semantics;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;
import com.hp.hpl.jena.vocabulary.RDF;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.IIndexWord;
import edu.mit.jwi.item.ISynset;
import edu.mit.jwi.item.IWord;
import edu.mit.jwi.item.IWordID;
import edu.mit.jwi.item.POS;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WordnetIndexing {
    
    /**
     * Base for word resources; each word's JWI ID string is appended to it.
     */
    private final String WordnetNS = "http://wordnet.princeton.edu/word#";
    /**
     * Base for the Noun class and the hasSynonym property built in the constructor.
     */
    private final String WordnetSNS = "http://wordnet.princeton.edu/schema#";
    private Resource noun = null;
    private Property hasSynonym = null;
    /**
     * If open throws, the exception is only logged and dict is left unopened, so later lookups
     * fail.
     */
    private IDictionary dict = null;
    
    public WordnetIndexing(String dictpath) {
        noun = ResourceFactory.createResource(WordnetSNS+"Noun");
        hasSynonym = ResourceFactory.createProperty(WordnetSNS+"hasSynonym");
        try {
            dict = new Dictionary(new File(dictpath));
            dict.open();
        } catch (IOException ex) {
            Logger.getLogger(WordnetIndexing.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Looks wrd up as a noun, verb, adjective and adverb in turn. For every part of speech that
     * has an index entry, it appends the IWord of each sense and prints "POS::lemma". The result
     * is empty when no entry matches.
     */
    public ArrayList<IWord> indexingWord(String wrd) {
        ArrayList<IWord> ret = new ArrayList<IWord>();
        POS[] arr = {POS.NOUN,POS.VERB,POS.ADJECTIVE,POS.ADVERB};
        for(POS p : arr) {
            IIndexWord tmp = dict.getIndexWord(wrd,p);
            if(tmp != null) {
                for(IWordID w : tmp.getWordIDs()) {
                    IWord wd = dict.getWord(w);
                    ret.add(wd);
                }
                System.out.println(p+"::"+tmp.getLemma());
            }
        }
        return ret;
    }
    
    /**
     * Every word is typed with the noun resource, whatever p is.
     */
    public Model listAllWords(POS p) {
        Model ret = ModelFactory.createDefaultModel();
        Iterator<ISynset> ids = dict.getSynsetIterator(p);
        // count tallies words. count2 tallies added statements: one type triple per word plus n*n
        // synonym triples per synset of n words, so a 3-word synset adds 3 + 9 = 12.
        int count = 0; int count2 = 0;
        while(ids.hasNext()) {
            ArrayList<Resource> arr = new ArrayList<Resource>();
            for(IWord w : ids.next().getWords()) {
                Resource r = ResourceFactory.createResource(WordnetNS+w.getID());
                ret.add(r, RDF.type, noun);
                arr.add(r);
                count++; count2++;
            }
            // r1 also meets itself, so every word is stated as its own synonym.
            for(Resource r1 : arr) {
                for(Resource r2 : arr) {
                    ret.add(r1, hasSynonym, r2);
                    count2++;
                }
            }
        }
        System.out.println("Number of words : "+count);
        System.out.println("Number of statements : "+count2);
        return ret;
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // The dictionary folder comes from the wordnet.home system property, with "/3.0/dict"
        // appended.
        WordnetIndexing wi = new WordnetIndexing(System.getProperty("wordnet.home", "C:/wordnet") + "/3.0/dict");
        Model mod = wi.listAllWords(POS.NOUN);
        try {
            // The output file is the first argument when one is given.
            FileOutputStream fos = new FileOutputStream(args.length > 0 ? args[0] : "C:\\noun.nt");
            mod.write(fos, "N-TRIPLES");
            // Reached only when the write succeeds; on an exception the stream stays open.
            fos.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(WordnetIndexing.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WordnetIndexing.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
}
