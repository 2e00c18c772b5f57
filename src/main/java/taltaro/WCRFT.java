/*
 * Wraps the SWIG-bound native WCRFT tagger, whose library is loaded once when the class loads. The
 * constructor creates the tagger and tags a sample sentence, and process returns the tagger's raw
 * text output.
 */
package taltaro;

import java.io.IOException;

import taltaro.swig.SimpleTagger;

public class WCRFT {

	private SimpleTagger wcrftlib = null;

	static {
		try {
			System.loadLibrary("wcrftswig");
		} catch (UnsatisfiedLinkError e) {
			// System.exit(1) ends the whole JVM, not only this tagger.
			System.err.println(
					"Cannot load the libwcrftswig.so native code.\nRun: java -Djava.library.path=. -jar  ..." + e);
			System.exit(1);
		}
	}

	public WCRFT(String configPath, String modelPath) throws IOException {
		wcrftlib = new SimpleTagger(configPath, modelPath);
		// initial call on a sample text to warm up the tagger
		wcrftlib.tag_input("Tekst poczatkowy.");
	}

	public String process(String text) throws IOException {
		return wcrftlib.tag_input(text);
	}

	public void Close() {
		return;
	}

	@Override
	public void finalize() {
		Close();
	}
}
