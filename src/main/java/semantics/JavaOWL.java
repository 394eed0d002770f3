/*
 * Loads an OWL ontology with Protégé-OWL and answers questions scoped to one namespace: its
 * classes, properties and individuals, the properties whose domain covers a class, and the classes
 * a property can point to. getSemanticPaths walks depth first from each query class through its
 * properties to their range classes, writing one scored string per step. sortMatching then orders
 * those strings by score. Domain and range lookups are cached per class and per property in two
 * maps that live as long as the object.
 */
package semantics;

import edu.stanford.smi.protegex.owl.ProtegeOWL;
import edu.stanford.smi.protegex.owl.model.OWLIndividual;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class JavaOWL {
    public OWLModel onto;
    private String ns;
    /**
     * All properties of the model, read once in the constructor; getPropertiesOf scans this list
     * rather than the live model.
     */
    private Collection<RDFProperty> ontoProps;
    /**
     * Cache of getPropertiesOf results by class; the cached list itself is handed out, so a caller
     * that changes it changes what later calls return.
     */
    private TreeMap<RDFSClass, ArrayList<RDFProperty>> clsesP;
    /**
     * Cache of getRangesOf results by property, handed out the same way.
     */
    private TreeMap<RDFProperty, ArrayList<RDFSClass>> propObjs;
    
    public JavaOWL(String file, String ns)
    {
        this.ns = ns;
        this.clsesP = new TreeMap<RDFSClass, ArrayList<RDFProperty>>();
        this.propObjs = new TreeMap<RDFProperty, ArrayList<RDFSClass>>();
        // If loading throws, the load failure is thrown on to the caller.
        try {
            this.onto = ProtegeOWL.createJenaOWLModelFromURI(file);
            this.ontoProps = onto.getRDFProperties();
        } catch (Exception ex) {throw new RuntimeException(ex);}
    }
    
    public static void main(String[] args)
    {
        JavaOWL jowl = new JavaOWL(args.length > 0 ? args[0] : "file:/C:/ontologies/property.owl", "http://ontologies/property.owl#");
        ArrayList<RDFProperty> arr = jowl.getPropertiesOf(jowl.onto.getRDFSNamedClass("http://ontologies/property.owl#Land"));
        for (RDFProperty p : arr)
        {
            System.out.println(p.getName());
            Collection<RDFSClass> clses = jowl.getRangesOf(p);
            for (RDFSClass c : clses)
                System.out.println(c.getName());
        }
    }
    
    /**
     * Keeps only classes whose namespace equals ns exactly; classes without a namespace are
     * dropped. If reading the model throws, the trace is printed and the classes gathered so far
     * are returned.
     */
    public ArrayList<RDFSClass> getClses()
    {
        ArrayList ret = new ArrayList();
        try
        {
            Collection<RDFSClass> clses = onto.getRDFSClasses();
            for (RDFSClass cls : clses)
                if(cls.getNamespace() != null && cls.getNamespace().equals(this.ns))
                    ret.add(cls);
        }
        catch (Exception ex) {ex.printStackTrace();}
        return ret;
    }
    
    /**
     * Same filter and failure handling as getClses, applied to properties.
     */
    public ArrayList<RDFProperty> getProps()
    {
        ArrayList ret = new ArrayList();
        try
        {
            Collection<RDFProperty> props = onto.getRDFProperties();
            for (RDFProperty p : props)
                if(p.getNamespace() != null && p.getNamespace().equals(this.ns))
                    ret.add(p);
        }
        catch (Exception ex) {ex.printStackTrace();}
        return ret;
    }
    
    /**
     * Same filter and failure handling as getClses, applied to individuals.
     */
    public ArrayList<OWLIndividual> getInds()
    {
        ArrayList ret = new ArrayList();
        try
        {
            Collection<OWLIndividual> inds = onto.getOWLIndividuals();
            for (OWLIndividual ind : inds)
                if(ind.getNamespace() != null && ind.getNamespace().equals(this.ns))
                    ret.add(ind);
        }
        catch (Exception ex) {ex.printStackTrace();}
        return ret;
    }
    
    /**
     * Starts one search at each query class, each with a fresh list and both counters at 1, so the
     * start class counts as one match and one step; results are joined in the map's key order.
     */
    public ArrayList<String> getSemanticPaths(TreeMap<RDFSClass,String> clses,
            TreeMap<RDFProperty,String> props, TreeMap<String,RDFSClass> inds)
    {
        ArrayList ret = new ArrayList();
        for (Map.Entry<RDFSClass,String> e : clses.entrySet())
        {
            ArrayList<RDFSClass> ndsList = new ArrayList<RDFSClass>();
            ndsList.add(e.getKey());
            ret.addAll(getSemanticPath(new ArrayList<String>(), e.getKey().getName(),
                    ndsList, 1, 1, clses, props, inds));
        }
        return ret;
    }
    
    /**
     * Depth-first search that appends to out and returns it. ndsList holds the classes on the
     * current path, and the last one is expanded; countMatch and count carry the match and step
     * totals so far. For each property of that class and each class in its range, one result
     * string is written and the search continues from that class, unless that same class object is
     * already on the path, which bounds the path length by the number of distinct classes.
     */
    public ArrayList<String> getSemanticPath(ArrayList out, String path,
            ArrayList<RDFSClass> ndsList, double countMatch, double count,
            TreeMap<RDFSClass,String> clses,
            TreeMap<RDFProperty,String> props,
            TreeMap<String,RDFSClass> inds)
    {
        ArrayList ret = out;
        Collection<RDFProperty> propsOf = getPropertiesOf(ndsList.get(ndsList.size()-1));
        for (RDFProperty pOf : propsOf)
        {
            // foundP counts query items hit by this step: 1 if the property is a key of props,
            // plus 1 for each individual mapped to the range class, plus 1 if that class is a key
            // of clses. It is set once per property and not reset per range class, so counts from
            // earlier range classes of the same property stay in it.
            double foundP = 0;
            for (Map.Entry<RDFProperty,String> pp : props.entrySet())
                if (pp.getKey().equals(pOf))
                    foundP++;

            Collection<RDFSClass> objsOf = getRangesOf(pOf);
            for (RDFSClass objOf : objsOf)
            {
                String objName = objOf.getName();
                for (Map.Entry<String,RDFSClass> e : inds.entrySet())
                    if (e.getValue().equals(objOf)) {
                        // The first "<:>" field of an individual key must contain a colon; the
                        // text after it replaces the class name in the path, and the last matching
                        // individual in key order wins. Example: key "x:Plot<:>..." shows "Plot".
                        objName = e.getKey().split("<:>")[0].split(":")[1];
                        foundP++;
                    }
                // Paths read as class, property, class and so on, e.g. "Land-->hasOwner-->Person".
                String pt = path + "-->" + pOf.getName() + "-->" + objName;
                boolean chkLoop = false;

                // Fresh copy of the path, so the recursive call can extend it without changing
                // ndsList for sibling branches.
                ArrayList ndsListRe = new ArrayList();
                for (Map.Entry<RDFSClass,String> e : clses.entrySet())
                    if (e.getKey().equals(objOf))
                        foundP++;
                for (RDFSClass previousC : ndsList)
                {
                    ndsListRe.add(previousC);
                    if (objOf == previousC) chkLoop = true;
                }
                // Example: with countMatch 1, count 1 and foundP 2, the string starts
                // "3.0<:>1.0<:>", and for a query of two classes and one property the third field
                // is 3/3 = 1.0.
                if (!chkLoop) {
                    // matches<:>matches per path step<:>matches per query item<:>path
                    ret.add(
                            (countMatch+foundP) + "<:>"
                            + ((countMatch+foundP)/(count+2)) + "<:>"
                            + ((countMatch+foundP)/(clses.size()+props.size()+inds.size())) + "<:>" + pt);
                    ndsListRe.add(objOf);
                    // count grows by 2 per step, one for the property and one for the class; the
                    // call returns the same list it was given.
                    ret = getSemanticPath(ret, pt, ndsListRe, countMatch+foundP, count+2, clses, props,inds);
                }
            }
        }
        return ret;
    }
    
    /**
     * Collects namespace properties with a domain class, from getDomains(true), whose name equals
     * that of cls or of one of its superclasses; names are compared, not objects. A property is
     * added once per matching domain class, so it can appear more than once. The result is cached
     * by class on the first call.
     */
    public ArrayList<RDFProperty> getPropertiesOf(RDFSClass cls)
    {
        ArrayList ret = new ArrayList();
        if (clsesP.get(cls) != null)
            ret = clsesP.get(cls);
        else {
            Collection<RDFSClass> supClses = cls.getSuperclasses(true);
            for (RDFProperty p : ontoProps) {
                if(p.getNamespace().equals(this.ns)) {
                    Collection<RDFSClass> domains = p.getDomains(true);
                    for (RDFSClass c : domains)
                    {
                        if (c.getName().equals(cls.getName()))
                            ret.add(p);
                        for (RDFSClass spc : supClses)
                            if (c.getName().equals(spc.getName()))
                                ret.add(p);
                    }
                }
            }
            clsesP.put(cls, ret);
        }
        return ret;
    }
    
    /**
     * Same search and cache as the RDFSClass overload, after resolving the full class name through
     * onto.
     */
    public ArrayList<RDFProperty> getPropertiesOf(String cname)
    {
        RDFSClass cls = onto.getRDFSNamedClass(cname);
        
        ArrayList ret = new ArrayList();
        if (clsesP.get(cls) != null)
            ret = clsesP.get(cls);
        else {
            Collection<RDFSClass> supClses = cls.getSuperclasses(true);
            for (RDFProperty p : ontoProps) {
                if(p.getNamespace().equals(this.ns)) {
                    Collection<RDFSClass> domains = p.getDomains(true);
                    for (RDFSClass c : domains)
                    {
                        if (c.getName().equals(cls.getName()))
                            ret.add(p);
                        for (RDFSClass spc : supClses)
                            if (c.getName().equals(spc.getName()))
                                ret.add(p);
                    }
                }
            }
            clsesP.put(cls, ret);
        }
        return ret;
    }
    
    /**
     * Lists each range class of p, followed by what getSubclasses(true) gives for it; a class
     * reachable from two ranges is listed twice. Cached by property on the first call.
     */
    public ArrayList<RDFSClass> getRangesOf(RDFProperty p)
    {
        ArrayList ret = new ArrayList();
        if (propObjs.get(p) != null)
            ret = propObjs.get(p);
        else {
            Collection<RDFSClass> clses = p.getRanges(true);
            for (RDFSClass c : clses)
            {
                ret.add(c);
                Collection<RDFSClass> subClses = c.getSubclasses(true);
                for (RDFSClass subC : subClses)
                    ret.add(subC);
            }
            propObjs.put(p, ret);
        }
        return ret;
    }
    
    /**
     * Sorts in place, highest first, by the third field (matches per query item), breaking ties by
     * the second (matches per step), and returns the same list. Each pair i<j is swapped when j
     * ranks higher, so after pass i the best remaining string sits at i. Example:
     * "3<:>0.6<:>0.5<:>..." goes before "2<:>0.7<:>0.4<:>..."; of two strings with 0.5, the one
     * with 0.7 in the second field comes first.
     */
    public ArrayList<String> sortMatching(ArrayList<String> arr)
    {
        for (int i = 0; i < arr.size(); i++) {
            for (int j = i+1; j < arr.size(); j++) {
                String iStr = arr.get(i);
                String jStr = arr.get(j);
                if (Double.parseDouble(jStr.split("<:>")[2]) > Double.parseDouble(iStr.split("<:>")[2]))
                    Collections.swap(arr, i, j);
                else if (Double.parseDouble(jStr.split("<:>")[2]) == Double.parseDouble(iStr.split("<:>")[2]))
                    if (Double.parseDouble(jStr.split("<:>")[1]) > Double.parseDouble(iStr.split("<:>")[1]))
                        Collections.swap(arr, i, j);
            }
        }
        return arr;
    }
}
