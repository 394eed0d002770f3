/*
 * Checks JavaOWL against the ontology in data/property.owl: how many classes, properties and
 * individuals it keeps under NS, domain and range lookups that follow the class hierarchy, and the
 * scored paths it builds from matched classes, properties and individuals. The field initializer
 * builds a fresh JavaOWL for each test, and the helpers cls and prop turn local names into that
 * model's objects.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

import org.junit.Test;

public class JavaOWLTest {

    private static final String NS = "http://ontologies/property.owl#";
    /**
     * JUnit 4 makes a new instance for each test method, so the ontology file is read once per
     * test.
     */
    private final JavaOWL owl = new JavaOWL("file:data/property.owl", NS);

    private RDFSClass cls(String name) {
        return owl.onto.getRDFSNamedClass(NS + name);
    }

    private RDFProperty prop(String name) {
        // Searches only the properties JavaOWL kept, so a name outside NS or a misspelled one
        // gives null.
        for (RDFProperty p : owl.getProps())
            if (p.getLocalName().equals(name))
                return p;
        return null;
    }

    @Test
    public void namespaceFilterAndLookups() {
        // These counts are those of the entities under NS in data/property.owl, so editing that
        // file changes them.
        assertEquals(7, owl.getClses().size());
        assertEquals(6, owl.getProps().size());
        assertEquals(3, owl.getInds().size());
        // location's domain is Realty, a superclass of Land
        assertTrue(owl.getPropertiesOf(cls("Land")).contains(prop("location")));
        // Looking up a class by its object and by its full URI string must give equal collections.
        assertEquals(owl.getPropertiesOf(cls("Land")), owl.getPropertiesOf(NS + "Land"));
        // House is a subclass of the range Building
        assertTrue(owl.getRangesOf(prop("hasBuilding")).contains(cls("House")));
        // A missing ontology file must come out of the constructor as an unchecked
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> new JavaOWL("file:data/missing.owl", NS));
    }

    @Test
    public void semanticPathsScoredBestFirstAndStopAtCycle() {
        TreeMap<RDFSClass, String> clses = new TreeMap<RDFSClass, String>();
        clses.put(cls("Land"), "a:land");
        clses.put(cls("Business"), "b:business");
        TreeMap<RDFProperty, String> props = new TreeMap<RDFProperty, String>();
        props.put(prop("owner"), "c:owner");
        TreeMap<String, RDFSClass> inds = new TreeMap<String, RDFSClass>();
        // An individual is keyed by the matched token, the <:> separator and its full URI, with
        // its class as the value.
        inds.put("d:Khon_Kaen<:>" + NS + "Khon_Kaen", cls("Province"));
        // Each result has four <:> fields, and the last is the --> chain of URIs. The test sorts
        // on the third field, which for the top path is 3 matched steps over 4 query items, or
        // 0.75.
        ArrayList<String> paths = owl.sortMatching(owl.getSemanticPaths(clses, props, inds));
        // Land-->owner-->Business: seed 1, owner 1, Business 1 over 4 query items
        assertEquals("3.0<:>1.0<:>0.75<:>" + NS + "Land-->" + NS + "owner-->" + NS + "Business", paths.get(0));
        // Only non-increasing order on the third field is required, so paths with equal scores may
        // come in any order.
        for (int i = 1; i < paths.size(); i++)
            assertTrue(Double.parseDouble(paths.get(i - 1).split("<:>")[2]) >= Double.parseDouble(paths.get(i).split("<:>")[2]));
        boolean viaIndividual = false;
        for (String p : paths) {
            // a branch ends before a class already on it, so owner and possession never loop
            String[] steps = p.split("<:>")[3].split("-->");
            HashSet<String> nodes = new HashSet<String>();
            // Even indexes hold the nodes (classes, or an individual at the end) and odd indexes
            // hold properties, so repeats are checked on nodes only. The failure message names the
            // path.
            for (int i = 0; i < steps.length; i += 2)
                assertTrue(p, nodes.add(steps[i]));
            // endsWith works here because each full URI ends in its local name.
            viaIndividual |= p.endsWith("location-->Khon_Kaen");
        }
        assertTrue(viaIndividual);
    }
}
