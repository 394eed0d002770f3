// Stand-in for Protégé 3's OWL API (not served here): a named property; its domains and ranges are
// those of the property and of its super-properties.
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.util.Collection;
import java.util.Set;

public class RDFProperty extends RDFResource {

    RDFProperty(OWLModel owlModel, Resource resource) {
        super(owlModel, resource);
    }

    /**
     * Ignores the flag, unlike Protégé: superproperties always count.
     */
    public Collection<RDFSClass> getDomains(boolean includingSuperproperties) {
        return owlModel.classesOf(withSuperproperties(), RDFS.domain);
    }

    public Collection<RDFSClass> getRanges(boolean includingSuperproperties) {
        return owlModel.classesOf(withSuperproperties(), RDFS.range);
    }

    private Set<Resource> withSuperproperties() {
        Set<Resource> ret = owlModel.reach(resource, RDFS.subPropertyOf, false);
        ret.add(resource);
        return ret;
    }
}
