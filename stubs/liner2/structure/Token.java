package liner2.structure;

import java.util.ArrayList;

/**
 * Stand-in for Liner2's token: attribute values at the positions of its attribute index, orth,
 * base and ctag first, then the features generated later.
 */
public class Token {

	TokenAttributeIndex attrIdx;
	private ArrayList<String> values = new ArrayList<String>();

	public Token(String orth, Tag tag, TokenAttributeIndex attrIdx) {
		this.attrIdx = attrIdx;
		setAttributeValue(attrIdx.getIndex("orth"), orth);
		setAttributeValue(attrIdx.getIndex("base"), tag.base);
		setAttributeValue(attrIdx.getIndex("ctag"), tag.ctag);
	}

	public String getAttributeValue(int index) {
		return values.get(index);
	}

	public void setAttributeValue(int index, String value) {
		while (values.size() <= index) {
			values.add(null);
		}
		values.set(index, value);
	}
}
