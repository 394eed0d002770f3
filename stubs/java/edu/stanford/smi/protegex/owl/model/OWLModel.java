// Stand-in for Protégé 3's OWL API (not served here): an OWL model over a Jena OntModel that
// hands out one object per named resource.
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDF;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class OWLModel {

    private final OntModel model;
    private final Map<String, RDFSClass> classes = new HashMap<String, RDFSClass>();
    private final Map<String, RDFProperty> properties = new HashMap<String, RDFProperty>();
    private final Map<String, OWLIndividual> individuals = new HashMap<String, OWLIndividual>();

    public OWLModel(OntModel model) {
        this.model = model;
    }

    public Collection<RDFSClass> getRDFSClasses() {
        return classesIn(model.listNamedClasses().toList());
    }

    public Collection<RDFProperty> getRDFProperties() {
        return named(model.listAllOntProperties().toList(), properties, r -> new RDFProperty(this, r));
    }

    public Collection<OWLIndividual> getOWLIndividuals() {
        return named(model.listIndividuals().toList(), individuals, r -> new OWLIndividual(this, r));
    }

    /** The class of that full URI, or null when the model declares no such class. */
    public RDFSClass getRDFSNamedClass(String uri) {
        OntClass c = model.getOntClass(uri);
        return c == null ? null : named(List.of(c), classes, r -> new RDFSClass(this, r)).get(0);
    }

    private <T> List<T> named(List<? extends Resource> rs, Map<String, T> made, Function<Resource, T> make) {
        List<T> ret = new ArrayList<T>();
        for (Resource r : rs)
            if (r.isURIResource())
                ret.add(made.computeIfAbsent(r.getURI(), u -> make.apply(r)));
        return ret;
    }

    /** The named resources reached from start over link, transitively; inverse follows it backwards. */
    Set<Resource> reach(Resource start, Property link, boolean inverse) {
        Set<Resource> seen = new LinkedHashSet<Resource>();
        Deque<Resource> todo = new ArrayDeque<Resource>();
        todo.push(start);
        while (!todo.isEmpty()) {
            Resource r = todo.pop();
            List<? extends RDFNode> next = inverse ? model.listSubjectsWithProperty(link, r).toList()
                    : model.listObjectsOfProperty(r, link).toList();
            for (RDFNode n : next)
                if (n.isURIResource() && !n.equals(start) && seen.add(n.asResource()))
                    todo.push(n.asResource());
        }
        return seen;
    }

    /** The declared classes among the given nodes. */
    Collection<RDFSClass> classesIn(Collection<? extends RDFNode> nodes) {
        Set<RDFSClass> ret = new LinkedHashSet<RDFSClass>();
        for (RDFNode n : nodes)
            if (n.isURIResource() && getRDFSNamedClass(n.asResource().getURI()) != null)
                ret.add(getRDFSNamedClass(n.asResource().getURI()));
        return ret;
    }

    /** The declared classes that the subjects have as objects of link. */
    Collection<RDFSClass> classesOf(Collection<Resource> subjects, Property link) {
        List<RDFNode> objects = new ArrayList<RDFNode>();
        for (Resource s : subjects)
            objects.addAll(model.listObjectsOfProperty(s, link).toList());
        return classesIn(objects);
    }

    RDFSClass firstType(Resource r) {
        Collection<RDFSClass> types = classesOf(List.of(r), RDF.type);
        return types.isEmpty() ? null : types.iterator().next();
    }
}
