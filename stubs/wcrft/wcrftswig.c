/*
 * Stand-in for the WCRFT tagger's native library (libwcrftswig), not the tagger itself: it
 * implements the three natives of taltaro.swig.wcrft_swigJNI and nothing more.
 *
 * tag_input tokenizes the text: a token is a run of letters or digits (bytes of 0x80 and above
 * count as letters, so UTF-8 letters stay inside words) or one punctuation character, and
 * whitespace separates tokens. It prints one line a token, "orth TAB base TAB ctag", with base
 * the orth with ASCII letters lowercased and ctag "ign" for words, "interp" for punctuation; a
 * blank line follows each '.', '!' or '?' token, ending the sentence.
 */
#include <jni.h>
#include <ctype.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
  char *config_file;
  char *model_dir;
} SimpleTagger;

static char *copy_string(JNIEnv *jenv, jstring s) {
  if (s == NULL) {
    return NULL;
  }
  const char *chars = (*jenv)->GetStringUTFChars(jenv, s, 0);
  char *copy = strdup(chars);
  (*jenv)->ReleaseStringUTFChars(jenv, s, chars);
  return copy;
}

static int is_word_byte(unsigned char c) {
  return c >= 0x80 || isalnum(c);
}

JNIEXPORT jlong JNICALL Java_taltaro_swig_wcrft_1swigJNI_new_1SimpleTagger(JNIEnv *jenv,
    jclass jcls, jstring jarg1, jstring jarg2) {
  SimpleTagger *tagger = malloc(sizeof(SimpleTagger));
  tagger->config_file = copy_string(jenv, jarg1);
  tagger->model_dir = copy_string(jenv, jarg2);
  return (jlong)(intptr_t)tagger;
}

JNIEXPORT void JNICALL Java_taltaro_swig_wcrft_1swigJNI_delete_1SimpleTagger(JNIEnv *jenv,
    jclass jcls, jlong jarg1) {
  SimpleTagger *tagger = (SimpleTagger *)(intptr_t)jarg1;
  free(tagger->config_file);
  free(tagger->model_dir);
  free(tagger);
}

JNIEXPORT jstring JNICALL Java_taltaro_swig_wcrft_1swigJNI_SimpleTagger_1tag_1input(JNIEnv *jenv,
    jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  char *input = copy_string(jenv, jarg2);
  size_t len = strlen(input);
  /* A token of n bytes prints at most 2n + 10 bytes, its blank line included. */
  char *out = malloc(12 * len + 1);
  char *o = out;
  size_t i = 0;
  while (i < len) {
    unsigned char c = input[i];
    if (isspace(c)) {
      i++;
      continue;
    }
    size_t start = i, n;
    int word = is_word_byte(c);
    if (word) {
      while (i < len && is_word_byte(input[i])) i++;
    } else {
      i++;
    }
    n = i - start;
    memcpy(o, input + start, n);
    o += n;
    *o++ = '\t';
    for (size_t k = start; k < i; k++) *o++ = tolower((unsigned char)input[k]);
    strcpy(o, word ? "\tign\n" : "\tinterp\n");
    o += strlen(o);
    if (!word && strchr(".!?", c)) *o++ = '\n';
  }
  *o = '\0';
  jstring result = (*jenv)->NewStringUTF(jenv, out);
  free(out);
  free(input);
  return result;
}
