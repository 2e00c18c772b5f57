package liner2.structure;

import java.util.ArrayList;

/**
 * Stand-in for Liner2's sentence.
 */
public class Sentence {

	private ArrayList<Token> tokens = new ArrayList<Token>();

	public void addToken(Token token) {
		tokens.add(token);
	}

	public ArrayList<Token> getTokens() {
		return tokens;
	}

	public int getTokenNumber() {
		return tokens.size();
	}
}
