/*
 * Collects the lemmas and named entities found for one language. Each named entity's indices are
 * positions in the lemma list, so the lemmas must be added before an entity is resolved. The three
 * lookup methods use only the entity's first and last index.
 */
package taltaro.results;

import java.util.ArrayList;

public class Result {
    
    // Variables
    private String language;
    ArrayList<Lemma> lemmas;
    ArrayList<NamedEntity> namedEntities;
    
    public Result(String lang) {
        
        this.language = lang;
        this.lemmas = new ArrayList<>();
        this.namedEntities = new ArrayList<>();
    }
    
    public void addLemma(String text, int start, int end) {
        this.lemmas.add(new Lemma(text, start, end));
    }

    public void addNamedEntity(String namedEntityForm, String namedEntityBase, 
            ArrayList<Integer> indices) {
        
        this.namedEntities.add(new NamedEntity(namedEntityForm, 
                namedEntityBase, indices));
    }
    
    public String getLanguage() {
        return this.language;
    }
    
    public ArrayList<Lemma> getLemmas() {
        return lemmas;
    }

    public ArrayList<NamedEntity> getNamedEntities() {
        return namedEntities;
    }

    /**
     * Returns the lemmas covered by the given named entity, from its first
     * to its last token index inclusive.
     */
    public ArrayList<Lemma> getNamedEntityLemmas(NamedEntity namedEntity) {
        
        // An empty indices list makes get(0) throw. Any gaps between the first and last index are
        // ignored: indices [2, 3, 5] yield lemmas 2 through 5, which is four lemmas.
        int firstIndex = namedEntity.indices.get(0);
        int lastIndex = namedEntity.indices.get(namedEntity.indices.size() - 1);
        
        // subList excludes its end bound, hence the +1; copying it means the caller's list does
        // not stay tied to the internal lemma list.
        return new ArrayList<>(this.lemmas.subList(firstIndex, lastIndex + 1));
    }

    public int getNamedEntityStart(NamedEntity namedEntity) {
        
        int firstIndex = namedEntity.indices.get(0);
        // The entity starts at the start offset of the lemma at its first index.
        return this.lemmas.get(firstIndex).start;
    }

    public int getNamedEntityEnd(NamedEntity namedEntity) {
        
        int lastIndex = namedEntity.indices.get(namedEntity.indices.size() -1);
        // The entity ends at the end offset of the lemma at its last index.
        return this.lemmas.get(lastIndex).end;
    }
}
