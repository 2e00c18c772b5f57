/*
 * Reads an INI configuration and sends each text to a language processor. If langDetection in the
 * main section is false, one processor for the main.default language is built and used for every
 * call. Otherwise every lang- section gets its own processor, and each call detects the text's
 * language with langdetect to pick one, falling back to the shared unknown DummyProcessor. The
 * useNER flag is passed to ProcessorFactory.
 */
package taltaro;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;
import com.cybozu.labs.langdetect.LangDetectException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import taltaro.results.Result;

import org.ini4j.Ini;
import org.ini4j.Profile;

public class Extractor {
	private LanguageProcessor processor;
	private Detector langDetector;
	private HashMap<String, LanguageProcessor> processors;
	private boolean fixedLang;

	/**
	 * setFile records the INI path so that getFile().getParent() gives the directory that relative
	 * model paths are resolved against.
	 */
	public Extractor(String iniPath) throws FileNotFoundException, LangDetectException {
		// read configuration from ini file
		Ini extractorConfig = new Ini();

		// set config file location and load values needed to initialize tools
		try (FileReader iniReader = new FileReader(iniPath)) {
			extractorConfig.load(iniReader);
			extractorConfig.setFile(new File(iniPath));
		} catch (IOException e) {
			e.printStackTrace();
			throw new FileNotFoundException("Could not load ini file from path: " + iniPath);
		}
		String iniDir = extractorConfig.getFile().getParent();

		Profile.Section main = extractorConfig.get("main");
		// Boolean.valueOf(null) is false, so a missing useNER or langDetection key turns that
		// feature off.
		boolean useNER = Boolean.valueOf(main.get("useNER"));

		// check if fixed or detected language model is needed
		if (Boolean.valueOf(main.get("langDetection"))) {
			// multiple language support
			fixedLang = false;
			// DetectorFactory keeps its profiles statically, so they are loaded only if no
			// language list exists yet, for example when a second Extractor is built.
			if (DetectorFactory.getLangList().isEmpty()) {
				DetectorFactory.loadProfile(new File(iniDir, "dependencies/langProfiles"));
			}
			processors = ProcessorFactory.initializeAll(extractorConfig, useNER);

		} else {
			// fixed language
			fixedLang = true;

			// initialize language processor
			String lang = main.get("default");
			processor = ProcessorFactory.initializeProcessor(lang, extractorConfig, iniDir, useNER);
		}
	}

	public Result processFull(String text) throws Exception {
		if (fixedLang) {
			return processor.processFull(text);
		} else {
			return getProcessor(detectLang(text)).processFull(text);
		}
	}

	public Result processLemmas(String text) throws Exception {
		if (fixedLang) {
			return processor.processLemmas(text);
		} else {
			return getProcessor(detectLang(text)).processLemmas(text);
		}
	}

	/**
	 * A new Detector is made on each call because a detector keeps all text appended to it, and a
	 * reused one would mix earlier inputs into the result.
	 */
	private String detectLang(String text) throws Exception {
		langDetector = DetectorFactory.create();
		langDetector.append(text);
		return langDetector.detect();
	}

	/**
	 * A code with no configured processor, such as "de", gets the single shared DummyProcessor
	 * with its language set to that code, so the returned Result is labelled "de".
	 */
	private LanguageProcessor getProcessor(String lang) {
		if (!processors.containsKey(lang)) {
			DummyProcessor dummy = (DummyProcessor) processors.get("unknown");
			dummy.setLang(lang);
			return dummy;
		} else {
			return processors.get(lang);
		}
	}

	public void close() {
		
	}

}
