/*
 * Loads an OWL ontology with the OWL API, then listens on TCP port 8088. Each accepted connection
 * is handed to a connectHandler thread, and every thread shares the same manager and ontology.
 */
package semantics.umls;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

public class DrugOntAgent {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            OWLOntologyManager man = OWLManager.createOWLOntologyManager();
            // The ontology document IRI is the first argument, or a fixed file IRI otherwise.
            OWLOntology o = man.loadOntologyFromOntologyDocument(IRI.create(args.length > 0 ? args[0] : "file:/C:/NDF-RT.owl"));
            ServerSocket ss = new ServerSocket(8088);
            System.out.println("Drug Ontology Agent Server Started!...");
            // The loop never exits. A failed accept is logged and the server keeps accepting.
            while (true) {
                try {
                    Socket so = ss.accept();
                    new connectHandler(so, man, o);
                } catch (IOException ex) {
                    Logger.getLogger(DrugOntAgent.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(DrugOntAgent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
