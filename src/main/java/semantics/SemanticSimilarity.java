/*
 * Matches words taken from a text against the classes, properties and individuals of an OWL
 * ontology, and scores how well the text fits that ontology. ContextExtraction drives the flow: it
 * splits the text into words and reads the three element lists from the ontology wrapper. It then
 * runs one matching pass per element kind on a second instance built with the no-argument
 * constructor, prints the matches and a weighted score, and returns ranked semantic paths. The
 * matching passes need only the WordNet scorer and ContextExtraction needs only the ontology
 * wrapper, so each constructor sets just one of the two fields.
 */
package semantics;

import edu.stanford.smi.protegex.owl.model.OWLIndividual;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSClass;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SemanticSimilarity {

    /**
     * WordNet scorer used by the three matching methods; only the no-argument constructor sets it.
     */
    private WordSimilarity sim;
    /**
     * Ontology wrapper read by ContextExtraction; only the two-argument constructor sets it, so
     * the matching methods must be called on an instance made with the no-argument constructor.
     */
    private JavaOWL owl;

    public SemanticSimilarity() {
        sim = new WordSimilarity();
    }

    public static void main(String[] args) {
        String text = "\u0e2b\u0e25\u0e31\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e2d\u0e2a\u0e31\u0e07\u0e2b\u0e32\u0e23\u0e34\u0e21\u0e17\u0e23\u0e31\u0e1e\u0e22\u0e4c\u0e17\u0e35\u0e48\u0e40\u0e23\u0e48\u0e07\u0e02\u0e22\u0e32\u0e22\u0e42\u0e04\u0e23\u0e07\u0e01\u0e32\u0e23\u0e40\u0e01\u0e34\u0e19\u0e01\u0e27\u0e48\u0e32\u0e04\u0e27\u0e32\u0e21\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e02\u0e2d\u0e07\u0e08\u0e31\u0e07\u0e2b\u0e27\u0e31\u0e14\u0e02\u0e2d\u0e19\u0e41\u0e01\u0e48\u0e19";
        // A first command-line argument, when present, replaces the default ontology file URI; the
        // namespace stays fixed.
        String onto = args.length > 0 ? args[0] : "file:/C:/ontologies/property.owl";
        String ns = "http://ontologies/property.owl#";
        SemanticSimilarity sem = new SemanticSimilarity(onto, ns);
        sem.ContextExtraction(text);
    }

    public SemanticSimilarity(String onto, String ns) {
        owl = new JavaOWL(onto, ns);
    }

    /**
     * Returns the semantic paths as ordered by the ontology wrapper; the matches and the score are
     * only printed to standard output.
     */
    public ArrayList<String> ContextExtraction(String text) {
        ArrayList<String> res = NectecLexitron.extractWords(text);
        ArrayList<RDFSClass> clses = owl.getClses();
        ArrayList<RDFProperty> props = owl.getProps();
        ArrayList<OWLIndividual> inds = owl.getInds();

        // A second instance is created because this one, built with the ontology constructor, has
        // no word scorer.
        SemanticSimilarity ss = new SemanticSimilarity();
        TreeMap<RDFSClass, String> mapC = ss.classMatching(clses, res);
        TreeMap<RDFProperty, String> mapP = ss.propertyMatching(props, res);
        TreeMap<String, RDFSClass> mapI = ss.instanceMatching(inds, res);
        System.out.println("\r\n\r\nClasses match..." + mapC.size() + " of " + clses.size());
        for (Map.Entry<RDFSClass, String> e : mapC.entrySet()) {
            System.out.println("\t" + e.getValue() + "<=>" + e.getKey().getLocalName());
        }
        System.out.println("\r\nProperties match..." + mapP.size() + " of " + props.size());
        for (Map.Entry<RDFProperty, String> e : mapP.entrySet()) {
            System.out.println("\t" + e.getValue() + "<=>" + e.getKey().getLocalName());
        }
        System.out.println("\r\nIndividuals match..." + mapI.size() + " of " + inds.size());
        for (Map.Entry<String, RDFSClass> e : mapI.entrySet()) {
            System.out.println("\t" + e.getKey() + "<=>" + e.getValue().getLocalName());
        }
        // Class matches weigh most. Example: 3 of 10 classes, 1 of 5 properties and 0 of 4
        // individuals give 0.7*0.3 + 0.2*0.2 + 0.1*0 = 0.25. An ontology with no elements of one
        // kind makes that ratio 0.0/0.0, which is NaN, and the whole score becomes NaN.
        double w1 = 0.7, w2 = 0.2, w3=0.1;
        double DMScore = (w1*((double) mapC.size() / (double) clses.size())) + (w2*((double) mapP.size() / (double) props.size())) + (w3*((double) mapI.size() / (double) inds.size()));
        System.out.println("\r\nMatching to Domain Ontology score : " + DMScore);
        // Paths are built only from the three match maps, so they involve only ontology elements
        // that scored above 0.9.
        ArrayList<String> pts = owl.sortMatching(owl.getSemanticPaths(mapC, mapP, mapI));
        for (String p : pts) {
            System.out.println(p);
        }
        return pts;

    }

    /**
     * For each term, finds the class whose local name scores highest as a noun against the second
     * colon-separated field of the term; a term without a colon throws
     * ArrayIndexOutOfBoundsException. The strict comparison keeps the first class on ties, and the
     * best class is kept only if it scores above 0.9.
     */
    public TreeMap<RDFSClass, String> classMatching(ArrayList<RDFSClass> clses, ArrayList<String> terms) {
        TreeMap<RDFSClass, String> mapC = new TreeMap();
        for (String s : terms) {
            // hscore starts at 0, so a class scoring 0 is never selected and matchObj stays null.
            double scr, hscore = 0;
            RDFSClass matchObj = null;
            int objType = -1;
            for (RDFSClass c : clses) {
                scr = sim.getMatchScore(s.split(":")[1], c.getLocalName(), 0);
                if (scr > hscore) {
                    hscore = scr;
                    matchObj = c;
                    objType = 0;
                }
            }
            // objType is 0 exactly when some class was selected, so this check also keeps a null
            // matchObj out of the map.
            if (hscore > 0.9 && objType == 0) {
                // Keyed by class: when several terms match the same class, the term processed last
                // replaces the earlier one.
                mapC.put(matchObj, s);
            }
        }
        return mapC;
    }

    /**
     * Same search as classMatching, over property local names, with the same 0.9 threshold and tie
     * rule.
     */
    public TreeMap<RDFProperty, String> propertyMatching(ArrayList<RDFProperty> props, ArrayList<String> terms) {
        TreeMap<RDFProperty, String> mapP = new TreeMap();
        for (String s : terms) {
            double scr, hscore = 0;
            RDFProperty matchObj = null;
            int objType = -1;
            for (RDFProperty p : props) {
                scr = sim.getMatchScore(s.split(":")[1], p.getLocalName(), 0);
                if (scr > hscore) {
                    hscore = scr;
                    matchObj = p;
                    objType = 0;
                }
            }
            if (hscore > 0.9 && objType == 0) {
                // As with classes, a later term matching the same property replaces the earlier
                // one.
                mapP.put(matchObj, s);
            }
        }
        return mapP;
    }

    /**
     * Same search over individuals. The key joins the term and the individual's full name with
     * "<:>", so two terms matching one individual both stay, and the value is the individual's RDF
     * type rather than the individual itself.
     */
    public TreeMap<String, RDFSClass> instanceMatching(ArrayList<OWLIndividual> inds, ArrayList<String> terms) {
        TreeMap<String, RDFSClass> mapI = new TreeMap();
        for (String s : terms) {
            double scr, hscore = 0;
            OWLIndividual matchObj = null;
            int objType = -1;
            for (OWLIndividual i : inds) {
                scr = sim.getMatchScore(s.split(":")[1], i.getLocalName(), 0);
                if (scr > hscore) {
                    hscore = scr;
                    matchObj = i;
                    objType = 0;
                }
            }
            if (hscore > 0.9 && objType == 0) {
                mapI.put(s + "<:>" + matchObj.getName(), matchObj.getRDFType());
            }
        }
        return mapI;
    }
}
