/*
 * Declares the native functions that create, free and run a tagger; each long argument carries the
 * native handle.
 */
package taltaro.swig;

public class wcrft_swigJNI {
  public final static native long new_SimpleTagger(String jarg1, String jarg2);
  public final static native void delete_SimpleTagger(long jarg1);
  public final static native String SimpleTagger_tag_input(long jarg1, SimpleTagger jarg1_, String jarg2);
}
