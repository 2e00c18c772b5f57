/*
 * Builds language processors from INI sections named "lang-" plus a language code. "pl" yields a
 * PolishProcessor and "en" an EnglishProcessor, both loading NER models only when useNER is true;
 * any other code yields a DummyProcessor. Model paths go through checkPath, so they may be
 * absolute, relative to the working directory, or relative to the INI file's directory.
 */
package taltaro;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.HashMap;

import org.ini4j.Ini;
import org.ini4j.Profile;

public class ProcessorFactory {

	public static LanguageProcessor initializeProcessor(String lang, Ini config, String iniDir, boolean useNER)
			throws FileNotFoundException {
		// read language config section
		Profile.Section section = config.get("lang-" + lang);
		if (lang.equals("pl")) {
			// wcrftModel is optional and stays null when the key is absent, while wcrftConfig is
			// passed on without a path check.
			String wcrftModel = (section.get("wcrftModel") != null)
					? checkPath(section.get("wcrftModel"), iniDir) : null;
			if (useNER) {
				String linerModel = checkPath(section.get("linerModel"), iniDir);
				return new PolishProcessor(section.get("wcrftConfig"), wcrftModel, linerModel);
			} else {
				return new PolishProcessor(section.get("wcrftConfig"), wcrftModel);
			}
		} else if (lang.equals("en")) {
			String taggerModel = checkPath(section.get("taggerModel"), iniDir);
			if (useNER) {
				return new EnglishProcessor(taggerModel, checkPath(section.get("nerModel"), iniDir));
			} else {
				return new EnglishProcessor(taggerModel);
			}
		} else {
			return new DummyProcessor(lang);
		}
	}

	/**
	 * Needs the Ini's file to be set, since the INI directory is taken from config.getFile().
	 */
	public static HashMap<String, LanguageProcessor> initializeAll(Ini config, boolean useNER) throws FileNotFoundException {
		HashMap<String, LanguageProcessor> processors = new HashMap<String, LanguageProcessor>();
		Collection<Profile.Section> langSections = config.values();
		langSections.remove(config.get("main"));
		for (Profile.Section section : langSections) {
			// go through all language sections except main
			String lang = section.getName().substring(5);
			processors.put(lang, initializeProcessor(lang, config, config.getFile().getParent(), useNER));
		}
		// add DummyProcessor as unknown language
		processors.put("unknown", new DummyProcessor("unknown"));
		return processors;
	}
	
	/**
	 * For example "models/en.tagger", missing from the working directory but present under iniDir,
	 * returns iniDir/models/en.tagger.
	 */
	private static String checkPath(String path, String iniDir) throws FileNotFoundException{
		File f = new File(path);
		if ( !f.exists() ){
			File absF = new File(iniDir, path);
			if ( absF.exists() ){
				return absF.getPath();
			} else {
				throw new FileNotFoundException("File " + path + " does not exist, provide an absolute path or relative to Extractor config file.");
			}
		} else {
			return path;
		}
	}
}
