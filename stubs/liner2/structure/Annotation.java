package liner2.structure;

import java.util.StringJoiner;

/**
 * Stand-in for Liner2's annotation: tokens begin to end of one sentence, both inclusive.
 */
public class Annotation {

	private int begin;
	private int end;
	private Sentence sentence;

	public Annotation(int begin, int end, Sentence sentence) {
		this.begin = begin;
		this.end = end;
		this.sentence = sentence;
	}

	public int getBegin() {
		return begin;
	}

	public int getEnd() {
		return end;
	}

	/**
	 * The tokens' orths joined by spaces.
	 */
	public String getText() {
		return join("orth");
	}

	/**
	 * The tokens' bases joined by spaces.
	 */
	public String getBaseText() {
		return join("base");
	}

	private String join(String attribute) {
		StringJoiner joined = new StringJoiner(" ");
		for (Token token : sentence.getTokens().subList(begin, end + 1)) {
			joined.add(token.getAttributeValue(token.attrIdx.getIndex(attribute)));
		}
		return joined.toString();
	}
}
