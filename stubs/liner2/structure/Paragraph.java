package liner2.structure;

import java.util.ArrayList;

/**
 * Stand-in for Liner2's paragraph.
 */
public class Paragraph {

	String id;
	ArrayList<Sentence> sentences = new ArrayList<Sentence>();

	public Paragraph(String id) {
		this.id = id;
	}

	public void addSentence(Sentence sentence) {
		sentences.add(sentence);
	}
}
