package taltaro.results;

public class Lemma {
    
    String text;
    
    /**
     * Character offsets of the token in the processed text, end exclusive.
     */
    int start;
    /**
     * Spans the text's token, not the lemma: "cat" from "cats" at 4 ends at 8.
     */
    int end;

    public Lemma(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
    
    @Override
    public String toString() {
        return text + " | " + start + " | " + end;
    }
}
