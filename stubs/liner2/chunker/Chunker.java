package liner2.chunker;

import java.util.ArrayList;
import java.util.HashMap;

import liner2.structure.Annotation;
import liner2.structure.AnnotationSet;
import liner2.structure.Document;
import liner2.structure.Sentence;
import liner2.structure.Token;

/**
 * Stand-in for a Liner2 chunker, not a trained recognizer: each maximal run of tokens whose
 * "upper" feature is set becomes one annotation.
 */
public class Chunker {

	/**
	 * Gives an annotation set for every sentence of the document, the document's features
	 * generated beforehand.
	 */
	public HashMap<Sentence, AnnotationSet> chunk(Document document) {
		int upper = document.getAttributeIndex().getIndex("upper");
		HashMap<Sentence, AnnotationSet> chunkings = new HashMap<Sentence, AnnotationSet>();
		for (Sentence sentence : document.getSentences()) {
			AnnotationSet annotations = new AnnotationSet();
			ArrayList<Token> tokens = sentence.getTokens();
			int begin = -1;
			for (int i = 0; i <= tokens.size(); i++) {
				boolean inRun = i < tokens.size() && tokens.get(i).getAttributeValue(upper).equals("1");
				if (inRun && begin < 0) {
					begin = i;
				} else if (!inRun && begin >= 0) {
					annotations.addChunk(new Annotation(begin, i - 1, sentence));
					begin = -1;
				}
			}
			chunkings.put(sentence, annotations);
		}
		return chunkings;
	}
}
