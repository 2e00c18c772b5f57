package liner2.chunker.factory;

import java.util.HashMap;

import liner2.chunker.Chunker;

/**
 * Stand-in for Liner2's chunker manager: the loaded chunkers by name.
 */
public class ChunkerManager {

	private HashMap<String, Chunker> chunkers = new HashMap<String, Chunker>();

	void addChunker(String name, Chunker chunker) {
		chunkers.put(name, chunker);
	}

	public Chunker getChunkerByName(String name) {
		return chunkers.get(name);
	}
}
