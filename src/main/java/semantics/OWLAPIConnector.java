/*
 * Reads an ontology through the OWL API and rebuilds its classes in a fresh Jena model for output.
 * Any exception is logged and ends the method; since writing is the last step, the target file may
 * then be missing.
 */
package semantics;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

public class OWLAPIConnector {
    
    /**
     * Loading OWL files by using the OWL API
     * Copying the classes with their labels and synonyms into a Jena model written to target
     */
    public void ClassesLabelWrite(String source, String target)
    {
        try {
            OntModel mod = ModelFactory.createOntologyModel();
            // Sets only the empty prefix used in the written file; it does not affect which
            // classes are copied.
            mod.setNsPrefix("", "http://evs.nci.nih.gov/ftp1/NDF-RT/NDF-RT.owl#");
            OWLOntologyManager man = OWLManager.createOWLOntologyManager();
            OWLOntology o = man.loadOntologyFromOntologyDocument(IRI.create(source));
            Set<OWLClass> cls = o.getClassesInSignature();
            for (OWLClass c : cls) {
                // Each copied class keeps its source IRI.
                OntClass newC = mod.createClass(c.getIRI().toURI().toString());
                // Only the last label annotation seen is kept; a class without one gets an empty
                // label.
                String lab = "";
                for (OWLAnnotation an : c.getAnnotations(o))
                    if(an.getProperty().isLabel()) {
                        // The literal's text, without its quotes and language tag; synonyms below
                        // are read the same way.
                        lab = ((OWLLiteral) an.getValue()).getLiteral();
                    } else if(an.getProperty().getIRI().toURI().toString().equals("http://evs.nci.nih.gov/ftp1/NDF-RT/NDF-RT.owl#Synonym")) {
                        String v = ((OWLLiteral) an.getValue()).getLiteral();
                        newC.addProperty(mod.createAnnotationProperty("http://evs.nci.nih.gov/ftp1/NDF-RT/NDF-RT.owl#Synonym"), v);
                    }
                    // Runs once per class, after the annotation loop (whose body is only the
                    // if/else), and tags the label "en" whatever its source language.
                    newC.setLabel(lab, "en");
                    System.out.println(c.getIRI().toString() + ":" + lab);
            }
            try (FileOutputStream fos = new FileOutputStream(target)) {
                // Jena writes RDF/XML unless told otherwise.
                mod.write(fos);
            }
        } catch (Exception ex) {
            Logger.getLogger(OWLAPIConnector.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public static void main(String[] args)
    {
        OWLAPIConnector owl = new OWLAPIConnector();
        owl.ClassesLabelWrite(args.length > 0 ? args[0] : "file:/C:/NDF-RT.owl", args.length > 1 ? args[1] : "C:/NDF-RT_lite.owl");
    }
}
