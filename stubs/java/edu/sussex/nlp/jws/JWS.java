// Stand-in for JWS (Java WordNet Similarity, not served here): opens WordNet with JWI and hands out
// the measures WordSimilarity uses.
package edu.sussex.nlp.jws;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class JWS {

    private final IDictionary dict;

    /** Opens the dictionary at dir/version/dict. */
    public JWS(String dir, String version) {
        dict = new Dictionary(new File(new File(dir, version), "dict"));
        try {
            dict.open();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public WuAndPalmer getWuAndPalmer() {
        return new WuAndPalmer(dict);
    }

    public Resnik getResnik() {
        return new Resnik();
    }
}
