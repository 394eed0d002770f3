// Stand-in for Protégé 3's OWL API (not served here): a named resource of an OWLModel, ordered by
// its full URI.
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;

public abstract class RDFResource implements Comparable<RDFResource> {

    protected final OWLModel owlModel;
    protected final Resource resource;

    RDFResource(OWLModel owlModel, Resource resource) {
        this.owlModel = owlModel;
        this.resource = resource;
    }

    public String getName() {
        return resource.getURI();
    }

    public String getLocalName() {
        return resource.getLocalName();
    }

    public String getNamespace() {
        return resource.getNameSpace();
    }

    @Override
    public int compareTo(RDFResource o) {
        return getName().compareTo(o.getName());
    }

    @Override
    public String toString() {
        return getName();
    }
}
