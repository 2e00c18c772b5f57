/*
 * Declares an empty public class with no members.
 */
package taltaro.swig;

public class wcrft_swig {
}
