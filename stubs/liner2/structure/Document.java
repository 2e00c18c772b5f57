package liner2.structure;

import java.util.ArrayList;

/**
 * Stand-in for Liner2's document: paragraphs of sentences sharing one attribute index.
 */
public class Document {

	String name;
	private TokenAttributeIndex attrIdx;
	private ArrayList<Paragraph> paragraphs = new ArrayList<Paragraph>();

	public Document(String name, TokenAttributeIndex attrIdx) {
		this.name = name;
		this.attrIdx = attrIdx;
	}

	public void addParagraph(Paragraph paragraph) {
		paragraphs.add(paragraph);
	}

	/**
	 * Gives the sentences of all paragraphs in document order.
	 */
	public ArrayList<Sentence> getSentences() {
		ArrayList<Sentence> sentences = new ArrayList<Sentence>();
		for (Paragraph paragraph : paragraphs) {
			sentences.addAll(paragraph.sentences);
		}
		return sentences;
	}

	public TokenAttributeIndex getAttributeIndex() {
		return attrIdx;
	}
}
