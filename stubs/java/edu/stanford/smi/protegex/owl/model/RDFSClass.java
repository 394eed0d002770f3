// Stand-in for Protégé 3's OWL API (not served here): a named class; super- and subclasses are the
// named ones, reached transitively over rdfs:subClassOf.
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.util.Collection;

public class RDFSClass extends RDFResource {

    RDFSClass(OWLModel owlModel, Resource resource) {
        super(owlModel, resource);
    }

    /**
     * Always transitive, unlike Protégé when false.
     */
    public Collection<RDFSClass> getSuperclasses(boolean transitive) {
        return owlModel.classesIn(owlModel.reach(resource, RDFS.subClassOf, false));
    }

    public Collection<RDFSClass> getSubclasses(boolean transitive) {
        return owlModel.classesIn(owlModel.reach(resource, RDFS.subClassOf, true));
    }
}
