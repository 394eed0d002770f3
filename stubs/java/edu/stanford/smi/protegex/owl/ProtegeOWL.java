// Stand-in for Protégé 3's OWL API (not served here): reads the ontology with Jena.
package edu.stanford.smi.protegex.owl;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import edu.stanford.smi.protegex.owl.model.OWLModel;

public class ProtegeOWL {

    public static OWLModel createJenaOWLModelFromURI(String uri) {
        OntModel model = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
        model.read(uri);
        return new OWLModel(model);
    }
}
