/*
 * Runs Polish text through the native WCRFT tagger, whose output has one tab-separated token per
 * line and blank lines between sentences. processLemmas parses that output directly into base
 * forms with character offsets. processFull instead turns it into a Liner Document, generates
 * token features, runs the Liner chunker and records each chunk as a named entity over global
 * lemma indices. The two-argument constructor leaves featureGenerator and namedEntityRecognizer
 * null, so instances built that way support only processLemmas.
 */
package taltaro;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;

import taltaro.results.Result;

import liner2.LinerOptions;
import liner2.chunker.Chunker;
import liner2.chunker.factory.ChunkerFactory;
import liner2.chunker.factory.ChunkerManager;
import liner2.features.TokenFeatureGenerator;
import liner2.structure.Annotation;
import liner2.structure.AnnotationSet;
import liner2.structure.Document;
import liner2.structure.Paragraph;
import liner2.structure.Sentence;
import liner2.structure.Tag;
import liner2.structure.Token;
import liner2.structure.TokenAttributeIndex;

class PolishProcessor implements LanguageProcessor {
	
	private WCRFT wcrft;
	private TokenFeatureGenerator featureGenerator;
	private Chunker namedEntityRecognizer;

	/**
	 * The chunker is picked by the name given as the "use" option in the Liner INI; failure to
	 * load chunkers is rethrown unchecked, so cm is non-null afterwards.
	 */
	public PolishProcessor(String wcrftConfig, String wcrftModel, String linerIniPath) {
		try {
			wcrft = new WCRFT(wcrftConfig, wcrftModel);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		LinerOptions linerOpts = new LinerOptions();
		linerOpts.loadIni(linerIniPath);
		featureGenerator = new TokenFeatureGenerator(linerOpts.features);

		ChunkerManager cm = null;
		try {
			cm = ChunkerFactory.loadChunkers(linerOpts);
		} catch (Exception e) {
			throw new IllegalStateException("Could not load Liner chunkers from " + linerIniPath, e);
		}
		namedEntityRecognizer = cm.getChunkerByName(linerOpts.getOptionUse());
	}

	public PolishProcessor(String wcrftConfig, String wcrftModel) {
		try {
			wcrft = new WCRFT(wcrftConfig, wcrftModel);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Result processFull(String text) throws Exception {
		if (namedEntityRecognizer != null) {
			String taggerOut = wcrft.process(text);
			Document linerInput = taggerToLiner(taggerOut);
			featureGenerator.generateFeatures(linerInput);
			// run Liner
			HashMap<Sentence, AnnotationSet> linerOut = namedEntityRecognizer.chunk(linerInput);

			Result result = new Result("pl");
			int positionInText = 0;
			int numTokensInPrevSents = 0;
			for (Sentence s : linerInput.getSentences()) {
				for (Token t : s.getTokens()) {
					// The attribute names match those registered in taggerToLiner, where orth and
					// base are the first two attributes.
					String orth = t.getAttributeValue(linerInput.getAttributeIndex().getIndex("orth"));
					String base = t.getAttributeValue(linerInput.getAttributeIndex().getIndex("base"));
					// Offsets are found by searching after the previous token.
					int token_start = text.indexOf(orth, positionInText);
					int token_end = token_start + orth.length();
					result.addLemma(base, token_start, token_end);
					// Moving the search start past each token keeps repeated words in order, e.g.
					// in "Ala ma kota" the search for "ma" starts at 3 and gives 4-6.
					positionInText = token_end;
				}

				// postprocessing of namedentities
				for (Annotation ann : linerOut.get(s).chunkSet()) {
					ArrayList<Integer> annTokensIndices = new ArrayList<Integer>();
					// Chunk bounds are sentence-local and the loop treats getEnd as inclusive;
					// shifting by earlier sentences' token count gives indices into the result's
					// lemma list, e.g. tokens 0..1 of a sentence after a 5-token sentence become 5
					// and 6.
					for (int i = ann.getBegin() + numTokensInPrevSents; i <= ann.getEnd() + numTokensInPrevSents; i++) {
						annTokensIndices.add(i);
					}
					result.addNamedEntity(ann.getText(), ann.getBaseText(), annTokensIndices);
				}
				// Updated only after this sentence's chunks are mapped, so those chunks are offset
				// by earlier sentences alone.
				numTokensInPrevSents += s.getTokenNumber();
			}
			return result;

		} else {
			// Polish processor initialized with tagger only, use
			// processLemmas()
			throw new Exception("Model initialized with tagger only, use processLemmas() instead");
		}
	}

	/**
	 * Does not need Liner, so it works with either constructor.
	 */
	@Override
	public Result processLemmas(String text) {
		Result result = new Result("pl");
		String taggerOut = null;

		try {
			taggerOut = wcrft.process(text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		int positionInText = 0;
		for (String tokenStr : taggerOut.split("\n")) {
			// Blank lines only separate sentences, which this method does not track.
			if (!tokenStr.equals("")) {
				String[] attrs = tokenStr.trim().split("\t");
				String orth = attrs[0];
				String base = attrs[1];
				int token_start = text.indexOf(orth, positionInText);
				int token_end = token_start + orth.length();
				result.addLemma(base, token_start, token_end);
				positionInText = token_end;
			}
		}
		return result;
	}

	private Document taggerToLiner(String taggerOut) {

		TokenAttributeIndex attrIdx = new TokenAttributeIndex();
		attrIdx.addAttribute("orth");
		attrIdx.addAttribute("base");
		attrIdx.addAttribute("ctag");
		Document doc = new Document("linerInput", attrIdx);
		Paragraph p = new Paragraph("");
		doc.addParagraph(p);
		Sentence sent = new Sentence();

		// String.split drops trailing empty strings, so the final sentence is never closed by a
		// blank line here and must be added after the loop.
		for (String tokenStr : taggerOut.split("\n")) {
			if (tokenStr.equals("")) {
				// finish current sentence
				p.addSentence(sent);
				// start new sentence
				sent = new Sentence();
			} else {
				String[] attrs = tokenStr.trim().split("\t");
				// Column 0 is the orth, column 1 the base form and column 2 the ctag.
				Token token = new Token(attrs[0], new Tag(attrs[1], attrs[2], false), attrIdx);
				sent.addToken(token);
			}
		}

		// add the last sentence
		p.addSentence(sent);
		return doc;
	}
}
