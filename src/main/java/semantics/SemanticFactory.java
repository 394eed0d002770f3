/*
 * Utilities over Jena ontology models read from a URI. insertLabel gives each class and property
 * in a namespace containing "healthcare" a label equal to its local name, then writes the model
 * back over the source file. countTriples reports how many statements the same file yields under
 * two model specifications.
 */
package semantics;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SemanticFactory {
    
    public void insertLabel(String path)
    {
        OntModel mod = ModelFactory.createOntologyModel();
        mod.read(path);
        Iterator itc = mod.listClasses();
        ArrayList<OntClass> cls = new ArrayList<OntClass>();
        while(itc.hasNext()) {
            OntClass c = (OntClass)itc.next();
            // Classes without a namespace are skipped.
            if (c.getNameSpace() != null && c.getNameSpace().contains("healthcare"))
                cls.add(c);
        }
        Iterator itp = mod.listAllOntProperties();
        ArrayList<OntProperty> props = new ArrayList<OntProperty>();
        while(itp.hasNext()) {
            OntProperty p = (OntProperty)itp.next();
            if (p.getNameSpace().contains("healthcare"))
                props.add(p);
        }
        // Labels are plain literals without a language tag, added alongside any existing labels.
        for (int i = 0; i < cls.size(); i++)
            cls.get(i).addLabel(mod.createLiteral(cls.get(i).getLocalName()));
        for (int i = 0; i < props.size(); i++)
            props.get(i).addLabel(mod.createLiteral(props.get(i).getLocalName()));
        try {
            // The output file is the text after the first "file:/" in path, so "file:/C:/x.owl" is
            // written back to "C:/x.owl"; path is expected to contain that prefix.
            try (FileOutputStream fos = new FileOutputStream(path.substring(path.indexOf("file:/") + "file:/".length()))) {
                mod.write(fos);
            }
        } catch (Exception ex) {
            Logger.getLogger(SemanticFactory.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Reads path twice, into an RDFS_MEM and an OWL_DL_MEM model, and counts the statements each
     * lists. Example result: "term: 120 (OWL-DL)/ 118 (RDFS)".
     */
    public String countTriples(String path, String term)
    {
        String ret = term;

        OntModel mod = ModelFactory.createOntologyModel(OntModelSpec.RDFS_MEM);
        mod.read(path);
        int countS = 0;
        // Counted by walking the iterator, which gives no size.
        Iterator it = mod.listStatements();
        while(it.hasNext()) {
            it.next();
            countS++;
        }
        mod = ModelFactory.createOntologyModel(OntModelSpec.OWL_DL_MEM);
        mod.read(path);
        int countB = 0;
        it = mod.listStatements();
        while(it.hasNext()) {
            it.next();
            countB++;
        }
        ret = ret + ": " + countB + " (OWL-DL)/ " + countS + " (RDFS)";

        return ret;
    }
    
    public static void main(String[] args)
    {
        SemanticFactory sem = new SemanticFactory();
        System.out.println(sem.countTriples(args.length > 0 ? args[0] : "file:/D:/ontology/experiments/rnd1/1/composition.owl", "Triples size of composition model"));
    }
}
