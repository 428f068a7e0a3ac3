/* Stand-in for the pjsua2 native library: empty on purpose. The build compiles it into libpjsua2.so
 * on the tests' java.library.path so that System.loadLibrary("pjsua2") succeeds; the Java classes of
 * org.pjsip.pjsua2 in stubs/java do the stand-in's work. */
