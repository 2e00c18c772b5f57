/*
 * Holds one named entity's surface form, base form and the lemma indices it covers; Result reads
 * these indices directly to map the entity onto its lemmas and character offsets.
 */
package taltaro.results;

import java.util.ArrayList;

public class NamedEntity {
    
    String form;
    String base;
    
    ArrayList<Integer> indices;

    public NamedEntity(String form, String base, ArrayList<Integer> indices) {
        this.form = form;
        this.base = base;
        this.indices = indices;
    }

    public String getForm() {
        return form;
    }
    
    public String getBase() {
        return base;
    }

    public ArrayList<Integer> getIndices() {
        return indices;
    }
    
    @Override
    public String toString() {
        return base + " | " +  form + " | " + indices;
    }
}
