/*
 * Contract for per-language analysers; only full analysis may throw checked exceptions.
 */
package taltaro;

import taltaro.results.Result;

public interface LanguageProcessor {
    public Result processFull(String text) throws Exception;
    public Result processLemmas(String text);
}
