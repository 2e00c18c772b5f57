/*
 * Wraps a native tagger. The constructor has the native library build it from a config file and a
 * model directory. tag_input passes the stored handle and the text across, and delete frees the
 * native object.
 */
package taltaro.swig;

public class SimpleTagger {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SimpleTagger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SimpleTagger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the ownership flag before the native delete and zeroing the handle make repeated
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        wcrft_swigJNI.delete_SimpleTagger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SimpleTagger(String config_file, String model_dir) {
    this(wcrft_swigJNI.new_SimpleTagger(config_file, model_dir), true);
  }

  public String tag_input(String input) {
    return wcrft_swigJNI.SimpleTagger_tag_input(swigCPtr, this, input);
  }

}
