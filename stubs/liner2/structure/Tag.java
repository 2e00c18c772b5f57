package liner2.structure;

/**
 * Stand-in for Liner2's morphosyntactic tag.
 */
public class Tag {

	String base;
	String ctag;
	boolean disamb;

	public Tag(String base, String ctag, boolean disamb) {
		this.base = base;
		this.ctag = ctag;
		this.disamb = disamb;
	}
}
