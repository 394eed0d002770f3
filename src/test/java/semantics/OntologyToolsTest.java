/*
 * Runs three ontology utilities on small files and reads the results back with a plain Jena
 * ontology model. OWLAPIConnector.ClassesLabelWrite copies NDF-RT labels and synonyms into a new
 * file. SemanticFactory.countTriples reports triple counts under two model specs, and
 * SemanticFactory.insertLabel adds labels to a file in place. The helper read loads any URI into a
 * new model for the assertions.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class OntologyToolsTest {

    private static final String NDF = "http://evs.nci.nih.gov/ftp1/NDF-RT/NDF-RT.owl#";

    private static OntModel read(String uri) {
        // A new model on every call, so what one check loads never shows up in another.
        OntModel m = ModelFactory.createOntologyModel();
        m.read(uri);
        return m;
    }

    @Test
    public void classesLabelWriteCopiesLabelsAndSynonyms() throws Exception {
        File out = File.createTempFile("ndf", ".owl");
        // A temporary file deleted at JVM exit gives the utility a fresh output path on every run.
        out.deleteOnExit();
        new OWLAPIConnector().ClassesLabelWrite("file:data/NDF-RT.owl", out.getPath());
        // toURI gives a file: URI that Jena can load on any platform.
        OntModel m = read(out.toURI().toString());
        assertEquals("Aspirin", m.getOntClass(NDF + "Aspirin").getLabel("en"));
        // Aspirin must carry exactly two Synonym values in the written file.
        assertEquals(2, m.listObjectsOfProperty(m.getOntClass(NDF + "Aspirin"), m.getProperty(NDF + "Synonym")).toList().size());
        assertEquals("Pain", m.getOntClass(NDF + "Pain").getLabel("en"));
        // The quotes inside this synonym must survive as plain characters in the literal's string
        // value.
        assertEquals("\"Sick\" headache", m.getOntClass(NDF + "Headache").getPropertyValue(m.getProperty(NDF + "Synonym")).asLiteral().getString());
    }

    @Test
    public void countTriplesUnderBothSpecs() {
        // The expected text is the given prefix, then the count under OWL-DL and the count under
        // RDFS; property.owl gives 32 for both.
        assertEquals("t: 32 (OWL-DL)/ 32 (RDFS)", new SemanticFactory().countTriples("file:data/property.owl", "t"));
    }

    @Test
    public void insertLabelOnHealthcareNamespaceOnly() throws Exception {
        File f = File.createTempFile("care", ".owl");
        f.deleteOnExit();
        // One class and one object property sit in the healthcare namespace and one class in
        // another, so the file shows which resources get labels.
        Files.writeString(f.toPath(), "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
                + " xmlns:rdfs='http://www.w3.org/2000/01/rdf-schema#' xmlns:owl='http://www.w3.org/2002/07/owl#'>"
                + "<owl:Class rdf:about='http://example.org/healthcare#Clinic'/>"
                + "<owl:ObjectProperty rdf:about='http://example.org/healthcare#treats'/>"
                + "<owl:Class rdf:about='http://example.org/other#Shop'/></rdf:RDF>");
        // file:// keeps the path after "file:/" absolute
        new SemanticFactory().insertLabel("file://" + f.getAbsolutePath());
        // Read back from the same file, so insertLabel must have saved its changes there.
        OntModel m = read(f.toURI().toString());
        // Each label is read with no language and must equal the resource's local name.
        assertEquals("Clinic", m.getOntClass("http://example.org/healthcare#Clinic").getLabel(null));
        assertEquals("treats", m.getOntProperty("http://example.org/healthcare#treats").getLabel(null));
        // A class outside the healthcare namespace must stay unlabeled.
        assertTrue(m.getOntClass("http://example.org/other#Shop").getLabel(null) == null);
    }
}
