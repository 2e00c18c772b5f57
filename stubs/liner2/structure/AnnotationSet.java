package liner2.structure;

import java.util.LinkedHashSet;

/**
 * Stand-in for Liner2's annotation set: the annotations of one sentence in token order.
 */
public class AnnotationSet {

	private LinkedHashSet<Annotation> chunks = new LinkedHashSet<Annotation>();

	public void addChunk(Annotation annotation) {
		chunks.add(annotation);
	}

	public LinkedHashSet<Annotation> chunkSet() {
		return chunks;
	}
}
