import taltaro.Extractor;
import taltaro.results.Lemma;
import taltaro.results.NamedEntity;
import taltaro.results.Result;

/**
 * Runs an Extractor on one text and prints the result.
 * Arguments: the ini path, "lemmas" or "full", the text.
 */
public class Example {

	/**
	 * Expects three arguments, and fewer throw ArrayIndexOutOfBoundsException. Any second argument
	 * other than "full", "lemmas" included, runs processLemmas.
	 */
	public static void main(String[] args) throws Exception {
		Extractor extractor = new Extractor(args[0]);
		Result result = args[1].equals("full") ? extractor.processFull(args[2])
				: extractor.processLemmas(args[2]);
		System.out.println("language: " + result.getLanguage());
		for (Lemma lemma : result.getLemmas()) {
			System.out.println("lemma: " + lemma.getText() + " " + lemma.getStart() + "-" + lemma.getEnd());
		}
		// Entity offsets come from the result, not from the entity.
		for (NamedEntity entity : result.getNamedEntities()) {
			System.out.println("entity: " + entity.getForm() + " | " + entity.getBase() + " | "
					+ result.getNamedEntityStart(entity) + "-" + result.getNamedEntityEnd(entity));
		}
	}
}
