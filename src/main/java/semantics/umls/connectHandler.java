/*
 * Answers one connection with a JSON object that describes a single ontology class. The request
 * line is the class IRI. Annotations are keyed by their property's IRI fragment. Superclass
 * expressions are keyed by "subClassOf", or by the fragment of the object property they restrict.
 * Values that share a key are joined with the marker ":,:" while collecting. When rendering, a key
 * with one value becomes a plain JSON value and a key with several becomes an array.
 */
package semantics.umls;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAnnotationValue;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

class connectHandler implements Runnable {

    private Socket sock;
    private OWLOntologyManager man;
    /**
     * Taken from the shared manager and used to build class and label references.
     */
    private OWLDataFactory df;
    private OWLOntology on;

    public connectHandler(Socket s, OWLOntologyManager m, OWLOntology o) {
        sock = s;
        man = m;
        df = m.getOWLDataFactory();
        on = o;
        Thread t = new Thread(this);
        t.start();
    }

    @Override
    public void run() {
        try {
            DataInputStream ois = new DataInputStream(sock.getInputStream());
            String mess = ois.readLine();
            System.out.println("Receive: " + mess);

            String ret = "";
            HashMap<String, String> map = new HashMap<String, String>();
            // This makes a reference whether or not the ontology declares the IRI. An unknown IRI
            // has no annotations or superclasses here, so the reply is "{}".
            OWLClass cls = df.getOWLClass(IRI.create(mess));

            for (OWLAnnotation an : cls.getAnnotations(on)) {
                // Each value is placed as a JSON string.
                String vl = json(an.getValue());
                String k = map.get(an.getProperty().getIRI().getFragment());
                // A key already seen gets the new value appended after the ":,:" marker.
                if (k != null) {
                    map.put(an.getProperty().getIRI().getFragment(), k + ":,:" + vl);
                } else {
                    map.put(an.getProperty().getIRI().getFragment(), vl);
                }
            }
            for (OWLClassExpression op : cls.getSuperClasses(on)) {
                // For a named superclass the type name is "Class"; restrictions and other
                // expressions give other names.
                String type = op.getClassExpressionType().getName();

                // Only the first named class in each superclass expression is used; a class
                // without an rdfs:label gets a null name.
                OWLClass c = op.getClassesInSignature().iterator().next();

                Iterator<OWLAnnotation> labels = c.getAnnotations(on, df.getRDFSLabel()).iterator();
                String vlname = labels.hasNext() ? json(labels.next().getValue()) : "null";
                String vl = "{\"uri\":\"" + c.getIRI().toString() + "\",\"name\":" + vlname + "}";
                // A restriction is keyed by the first object property in its signature.
                String pp = type.equals("Class")?"subClassOf":op.getObjectPropertiesInSignature().iterator().next().getIRI().getFragment();
                String k = map.get(pp);
                if (k != null) {

                    map.put(pp, k + ":,:" + vl);
                } else {
                    map.put(pp, vl);
                }

            }
            // HashMap iteration order is unspecified, so keys can appear in any order in the
            // reply.
            for (String k : map.keySet()) {
                String[] vls = map.get(k).split(":,:");
                // For example, two values under "has_ingredient" become
                // "has_ingredient":[{...},{...}].
                if (vls.length > 1) {

                    String row = "";
                    for (String v : vls) {
                        row += row.equals("") ? v : "," + v;
                    }
                    ret += ret.equals("") ? "\"" + k + "\":[" + row + "]" : ",\"" + k + "\":[" + row + "]";
                } else {
                    ret += ret.equals("") ? "\"" + k + "\":" + vls[0] : ",\"" + k + "\":" + vls[0];
                }
            }
            // The braces are added once all keys are joined, giving a single JSON object per
            // reply.
            ret = "{" + ret + "}";

            DataOutputStream oos = new DataOutputStream(sock.getOutputStream());
            oos.writeBytes(ret + "\r\n");
            ois.close();
            oos.close();
            sock.close();
        } catch (Exception ex) {
            Logger.getLogger(connectHandler.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                sock.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * A literal's text, or an IRI, as a JSON string.
     */
    private static String json(OWLAnnotationValue v) {
        // A literal contributes only its lexical text, without language or datatype; any other
        // value uses its toString.
        String s = v instanceof OWLLiteral ? ((OWLLiteral) v).getLiteral() : v.toString();
        // Backslashes are escaped first so the backslashes added by the later replacements are not
        // doubled.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n") + "\"";
    }
}
