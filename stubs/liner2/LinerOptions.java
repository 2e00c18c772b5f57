package liner2;

import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for Liner2's options: reads a Liner ini of "key = value" lines, "use" naming the
 * chunker and "features" listing the token features, separated by commas or spaces.
 */
public class LinerOptions {

	public ArrayList<String> features = new ArrayList<String>();
	private String optionUse;

	public void loadIni(String path) {
		Properties ini = new Properties();
		try (FileReader reader = new FileReader(path)) {
			ini.load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		optionUse = ini.getProperty("use");
		features.addAll(Arrays.asList(ini.getProperty("features").trim().split("[\\s,]+")));
	}

	public String getOptionUse() {
		return optionUse;
	}
}
