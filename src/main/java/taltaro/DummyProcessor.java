package taltaro;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;
import edu.stanford.nlp.util.CoreMap;

import java.util.List;
import java.util.Properties;

import taltaro.results.Result;

/**
 * Fallback processor for languages without a model: splits text into sentences and tokens only, so
 * each lemma is the surface word itself.
 */
public class DummyProcessor implements LanguageProcessor {
	private String lang;
	StanfordCoreNLP pipeline;
	
	public DummyProcessor(String lang){
		this.lang = lang;
		Properties props = new Properties();
        // Only tokenize and ssplit run, so no lemma or NER annotations exist; the token text is
        // used as the lemma.
        props.put("annotators", "tokenize, ssplit");
        pipeline = new StanfordCoreNLP(props);
	}

	@Override
	public Result processFull(String text) {
		// There is no named entity stage here, so a full result is the same as a lemmas-only
		// result.
		return processLemmas(text);
	}

	@Override
	public Result processLemmas(String text) {
		Result result = new Result(lang);
		Annotation document = new Annotation(text);
		// run all Annotators on the text
		pipeline.annotate(document);

		// these are all the sentences in this document
		List<CoreMap> sentences = document.get(CoreAnnotations.SentencesAnnotation.class);

		for (CoreMap sentence : sentences) {
			// traversing the words in the current sentence
			// a CoreLabel is a CoreMap with additional token-specific methods
			for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
				// this is the text of the token
				String word = token.get(CoreAnnotations.TextAnnotation.class);
				// Offsets are the tokenizer's own, so a repeated word keeps its place, e.g. the second
				// "a" in "a a" maps to 2-3, not 0-1.
				int token_start = token.beginPosition();
				int token_end = token.endPosition();
				result.addLemma(word, token_start, token_end);
			}
		}
		return result;
	}
	
	/**
	 * Lets one shared instance report a different language per call.
	 */
	public void setLang(String lang){
		this.lang = lang;
	}
}
