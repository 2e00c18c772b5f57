package liner2.features;

import java.util.List;

import liner2.structure.Document;
import liner2.structure.Sentence;
import liner2.structure.Token;
import liner2.structure.TokenAttributeIndex;

/**
 * Stand-in for Liner2's feature generator. It knows one feature, "upper": "1" when the token's
 * orth starts with an uppercase letter, else "0".
 */
public class TokenFeatureGenerator {

	private List<String> features;

	public TokenFeatureGenerator(List<String> features) {
		this.features = features;
	}

	/**
	 * Adds each feature as a token attribute of the document.
	 */
	public void generateFeatures(Document document) {
		TokenAttributeIndex attrIdx = document.getAttributeIndex();
		int orth = attrIdx.getIndex("orth");
		for (String feature : features) {
			if (!feature.equals("upper")) {
				throw new IllegalArgumentException("Unknown feature: " + feature);
			}
			attrIdx.addAttribute(feature);
			int index = attrIdx.getIndex(feature);
			for (Sentence sentence : document.getSentences()) {
				for (Token token : sentence.getTokens()) {
					boolean upper = Character.isUpperCase(token.getAttributeValue(orth).codePointAt(0));
					token.setAttributeValue(index, upper ? "1" : "0");
				}
			}
		}
	}
}
