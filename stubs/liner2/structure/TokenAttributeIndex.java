package liner2.structure;

import java.util.ArrayList;

/**
 * Stand-in for Liner2's token attribute index: attribute names by position.
 */
public class TokenAttributeIndex {

	private ArrayList<String> names = new ArrayList<String>();

	public void addAttribute(String name) {
		names.add(name);
	}

	/**
	 * Gives the attribute's position, or -1 for a name never added.
	 */
	public int getIndex(String name) {
		return names.indexOf(name);
	}
}
