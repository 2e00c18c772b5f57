package taltaro;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;
import edu.stanford.nlp.util.CoreMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import taltaro.results.Result;

/**
 * English processor built on CoreNLP; NER is available only when built with a NER model.
 */
public class EnglishProcessor implements LanguageProcessor {
	StanfordCoreNLP pipeline;

	public EnglishProcessor(String taggerModel, String nerModel) {
		Properties props = new Properties();
		props.put("pos.model", taggerModel);
		props.put("ner.model", nerModel);
		// The lemma annotator depends on pos, and ner depends on both, so this order is required.
		props.put("annotators", "tokenize, ssplit, pos, lemma, ner");
		pipeline = new StanfordCoreNLP(props);
	}

	public EnglishProcessor(String taggerModel) {
		Properties props = new Properties();
		props.put("pos.model", taggerModel);
		// Without ner, processFull cannot read NamedEntityTagAnnotation, and ne below is null.
		props.put("annotators", "tokenize, ssplit, pos, lemma");
		pipeline = new StanfordCoreNLP(props);
	}

	@Override
	public Result processFull(String text) throws Exception {

		Annotation document = new Annotation(text);
		// run all Annotators on the text
		pipeline.annotate(document);

		Result result = new Result("en");
		String annotationChannel;
		String namedEntity;
		String namedEntityBase;
		ArrayList<Integer> namedEntityIndices;
		// these are all the sentences in this document
		// a CoreMap is essentially a Map that uses class objects as keys and
		// has values with custom types
		for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {
			// Entity state resets per sentence, so an entity never spans a sentence boundary.
			annotationChannel = "";
			namedEntity = "";
			namedEntityBase = "";
			namedEntityIndices = new ArrayList<Integer>();

			// traversing the words in the current sentence
			// a CoreLabel is a CoreMap with additional token-specific methods
			for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
				// this is the text of the token
				String word = token.get(CoreAnnotations.TextAnnotation.class);
				String lemma = token.get(CoreAnnotations.LemmaAnnotation.class);
				String ne = token.get(CoreAnnotations.NamedEntityTagAnnotation.class);

				// Offsets are the tokenizer's own, so they hold where the token text is normalized.
				int token_start = token.beginPosition();
				int token_end = token.endPosition();
				result.addLemma(lemma, token_start, token_end);

				// Consecutive tokens with the same non-O tag are merged into one entity; a tag
				// change closes the current entity and starts a new one.
				if (!ne.equals("O")) {
					// named entity found
					if (ne.equals(annotationChannel)) {
						// The whitespace before the token is kept, so the joined entity matches
						// the source spacing, e.g. "New" + " " + "York".
						namedEntity += token.getString(CoreAnnotations.BeforeAnnotation.class) + word;
						// The index points at the lemma just added, so the entity refers to its
						// tokens by position in the lemma list.
						namedEntityIndices.add(result.getLemmas().size() - 1);
						namedEntityBase += token.getString(CoreAnnotations.BeforeAnnotation.class) + lemma;
					} else {
						if (!namedEntity.isEmpty()) {
							result.addNamedEntity(namedEntity, namedEntityBase, namedEntityIndices);
						}
						annotationChannel = ne;
						namedEntity = word;
						namedEntityBase = lemma;
						namedEntityIndices = new ArrayList<Integer>();
						namedEntityIndices.add(result.getLemmas().size() - 1);
					}
				} else {
					// named entity NOT found
					if (!namedEntity.isEmpty()) {
						// An O token ends any open entity and clears the tag, so the next entity
						// starts fresh even with the same tag.
						result.addNamedEntity(namedEntity, namedEntityBase, namedEntityIndices);
						annotationChannel = "";
						namedEntity = "";
						namedEntityBase = "";
						namedEntityIndices = new ArrayList<Integer>();
					}
				}
			}
			// add a named entity that ends the sentence
			if (!namedEntity.isEmpty()) {
				result.addNamedEntity(namedEntity, namedEntityBase, namedEntityIndices);
			}
		}
		return result;
	}

	@Override
	public Result processLemmas(String text) {

		Annotation document = new Annotation(text);

		// run all Annotators on the text
		pipeline.annotate(document);
		Result result = new Result("en");

		// these are all the sentences in this document
		// a CoreMap is essentially a Map that uses class objects as keys and
		// has values with custom types
		for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {

			// traversing the words in the current sentence
			// a CoreLabel is a CoreMap with additional token-specific methods
			for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
				String lemma = token.get(CoreAnnotations.LemmaAnnotation.class);
				int token_start = token.beginPosition();
				int token_end = token.endPosition();
				result.addLemma(lemma, token_start, token_end);
			}
		}
		return result;
	}
}
