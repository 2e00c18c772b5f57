/*
 * Tests Extractor end to end, starting from the extractor.ini that is read from the working
 * directory. fixed() loads that ini and pins the language and the NER switch. build() then stores
 * the ini in a per-test temporary folder and constructs an Extractor from that copy. entities()
 * flattens each named entity into a string, so one equality check covers the form, base, span and
 * lemmas. Spans are character offsets into the input with an exclusive end.
 */
package taltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ini4j.Ini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import taltaro.results.NamedEntity;
import taltaro.results.Result;

public class ExtractorTest {

	/**
	 * A fresh folder is made for each test and removed after it, so repeated build() calls within
	 * one test overwrite the same extractor.ini.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The shipped ini with the language fixed, to be stored in a temporary folder.
	 */
	private Ini fixed(String lang, boolean useNER) throws IOException {
		// The path is relative, so these tests only find the ini when run from the directory that
		// holds it.
		Ini ini = new Ini(new File("extractor.ini"));
		ini.put("main", "useNER", useNER);
		// With detection off, the default language is used for every text, so a test's outcome
		// does not depend on how its text would be detected.
		ini.put("main", "langDetection", false);
		ini.put("main", "default", lang);
		return ini;
	}

	private Extractor build(Ini ini) throws Exception {
		File file = new File(folder.getRoot(), "extractor.ini");
		ini.store(file);
		return new Extractor(file.getPath());
	}

	/**
	 * Each entity as "form | base | start-end | its lemmas".
	 */
	private static List<String> entities(Result result) {
		List<String> entities = new ArrayList<String>();
		for (NamedEntity entity : result.getNamedEntities()) {
			StringBuilder lemmas = new StringBuilder();
			// Joining with a trailing ';' makes a one-lemma entity read "Paris;", which is
			// distinct from an empty list.
			result.getNamedEntityLemmas(entity).forEach(lemma -> lemmas.append(lemma.getText()).append(';'));
			entities.add(entity.getForm() + " | " + entity.getBase() + " | " + result.getNamedEntityStart(entity)
					+ "-" + result.getNamedEntityEnd(entity) + " | " + lemmas);
		}
		return entities;
	}

	@Test
	public void englishLemmasWithSpans() throws Exception {
		Extractor extractor = build(fixed("en", false));
		Result result = extractor.processLemmas("The cats were running.");
		assertEquals("en", result.getLanguage());
		// Lemmas can differ from the surface words while the spans still cover the words:
		// "running" becomes "run" at 14-21.
		assertEquals("[the | 0 | 3, cat | 4 | 8, be | 9 | 13, run | 14 | 21, . | 21 | 22]",
				result.getLemmas().toString());
		// The tokenizer writes "½" as "1/2", which the text does not hold.
		assertEquals("[add | 0 | 3, 1/2 | 4 | 5, cup | 6 | 9]",
				extractor.processLemmas("Add ½ cup").getLemmas().toString());
	}

	@Test
	public void englishEntitiesMergeTokensAndEndAtOtherTokens() throws Exception {
		Result result = build(fixed("en", true)).processFull("Barack Obama visited Paris. He met Angela Merkel and Emmanuel Macron.");
		// Each entity's end is the end of its last token, so Paris ends at 26, before the '.'.
		assertEquals(List.of("Barack Obama | Barack Obama | 0-12 | Barack;Obama;",
				"Paris | Paris | 21-26 | Paris;",
				"Angela Merkel | Angela Merkel | 35-48 | Angela;Merkel;",
				"Emmanuel Macron | Emmanuel Macron | 53-68 | Emmanuel;Macron;"), entities(result));
	}

	@Test
	public void polishLemmasFromTheTagger() throws Exception {
		Result result = build(fixed("pl", false)).processLemmas("Zażółć gęślą jaźń. Ala ma kota!");
		assertEquals("pl", result.getLanguage());
		assertEquals("[zażółć | 0 | 6, gęślą | 7 | 12, jaźń | 13 | 17, . | 17 | 18, "
				+ "ala | 19 | 22, ma | 23 | 25, kota | 26 | 30, ! | 30 | 31]", result.getLemmas().toString());
	}

	@Test
	public void polishEntitiesShiftedPastEarlierSentences() throws Exception {
		Result result = build(fixed("pl", true)).processFull("Ala ma kota. Jan Kowalski mieszka w Łodzi.");
		// The chunker marks each run of tokens that starts with an uppercase letter, giving "Jan
		// Kowalski" as one entity.
		assertEquals(List.of("Ala | ala | 0-3 | ala;", "Jan Kowalski | jan kowalski | 13-25 | jan;kowalski;",
				"Łodzi | Łodzi | 36-41 | Łodzi;"), entities(result));
		// Indices count tokens across the whole text: Ala, ma, kota and '.' fill 0-3, so Jan and
		// Kowalski are 4 and 5.
		assertEquals(List.of(4, 5), result.getNamedEntities().get(1).getIndices());
	}

	@Test
	public void polishFullWithoutNerThrows() throws Exception {
		Extractor extractor = build(fixed("pl", false));
		Exception e = assertThrows(Exception.class, () -> extractor.processFull("Ala ma kota."));
		assertEquals("Model initialized with tagger only, use processLemmas() instead", e.getMessage());
	}

	@Test
	public void languageWithoutModelGivesTokens() throws Exception {
		// NER is requested for German, yet the result still carries the plain tokens,
		// unlowercased.
		Extractor extractor = build(fixed("de", true));
		Result result = extractor.processFull("das Haus und das Dach");
		assertEquals("de", result.getLanguage());
		assertEquals("[das | 0 | 3, Haus | 4 | 8, und | 9 | 12, das | 13 | 16, Dach | 17 | 21]",
				result.getLemmas().toString());
		assertEquals("[1/2 | 0 | 1, Liter | 2 | 7]", extractor.processLemmas("½ Liter").getLemmas().toString());
	}

	@Test
	public void detectionRoutesEachTextByLanguage() throws Exception {
		// Detection is enabled in the shipped ini, and one Extractor routes each call separately
		// by its detected language.
		Extractor extractor = new Extractor("extractor.ini");
		Result english = extractor.processFull("Barack Obama visited Paris last summer with his family.");
		assertEquals("en", english.getLanguage());
		assertEquals("Barack Obama", english.getNamedEntities().get(0).getForm());
		Result polish = extractor.processFull("Jan Kowalski mieszka w Łodzi razem ze swoją rodziną.");
		assertEquals("pl", polish.getLanguage());
		assertEquals("jan kowalski", polish.getNamedEntities().get(0).getBase());
		Result french = extractor.processLemmas("Le chat dort sur le canapé et le chien mange dans la cuisine.");
		assertEquals("fr", french.getLanguage());
		assertEquals("Le", french.getLemmas().get(0).getText());
	}

	@Test
	public void modelPathsRelativeToTheIniFolder() throws Exception {
		Ini ini = fixed("pl", false);
		// A relative model path is resolved against the folder holding the stored ini, so the
		// folder is created before build().
		ini.put("lang-pl", "wcrftModel", "model");
		folder.newFolder("model");
		assertEquals("ala", build(ini).processLemmas("Ala").getLemmas().get(0).getText());

		// An unresolvable model path fails at construction, not at the first processLemmas() call.
		ini.put("lang-pl", "wcrftModel", "missing");
		FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> build(ini));
		assertEquals("File missing does not exist, provide an absolute path or relative to Extractor config file.",
				e.getMessage());

		// Without a model entry the tagger gets no model.
		ini.get("lang-pl").remove("wcrftModel");
		assertEquals("ala", build(ini).processLemmas("Ala").getLemmas().get(0).getText());
	}

	@Test
	public void loadFailuresAreReported() throws Exception {
		FileNotFoundException e = assertThrows(FileNotFoundException.class,
				() -> new Extractor(new File(folder.getRoot(), "missing.ini").getPath()));
		// The expected message joins the path with '/', so this check assumes that separator.
		assertEquals("Could not load ini file from path: " + folder.getRoot() + "/missing.ini", e.getMessage());

		Ini ini = fixed("pl", true);
		File liner = folder.newFile("liner.ini");
		// The Liner ini names the chunker "other", which loading rejects, and that failure
		// surfaces as an IllegalStateException.
		Files.writeString(liner.toPath(), "use = other\nfeatures = upper\n");
		ini.put("lang-pl", "linerModel", liner.getPath());
		IllegalStateException failure = assertThrows(IllegalStateException.class, () -> build(ini));
		assertEquals("Could not load Liner chunkers from " + liner, failure.getMessage());
	}
}
