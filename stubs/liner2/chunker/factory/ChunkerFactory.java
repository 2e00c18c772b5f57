package liner2.chunker.factory;

import liner2.LinerOptions;
import liner2.chunker.Chunker;

/**
 * Stand-in for Liner2's chunker factory; the one chunker it knows is "upper".
 */
public class ChunkerFactory {

	public static ChunkerManager loadChunkers(LinerOptions options) throws Exception {
		String name = options.getOptionUse();
		if (!"upper".equals(name)) {
			throw new Exception("Unknown chunker: " + name);
		}
		ChunkerManager manager = new ChunkerManager();
		manager.addChunker(name, new Chunker());
		return manager;
	}
}
