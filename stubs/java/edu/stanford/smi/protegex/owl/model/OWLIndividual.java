// Stand-in for Protégé 3's OWL API (not served here): a named individual and its asserted class.
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;

public class OWLIndividual extends RDFResource {

    OWLIndividual(OWLModel owlModel, Resource resource) {
        super(owlModel, resource);
    }

    public RDFSClass getRDFType() {
        return owlModel.firstType(resource);
    }
}
