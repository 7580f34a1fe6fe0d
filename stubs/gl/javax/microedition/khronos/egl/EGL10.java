// Stand-in for android-all's EGL10, for tests: the original's static init builds EGL objects whose
// classes start the native GLImpl, which Robolectric lacks. Compiled ahead of android-all on the
// test class path, it declares only what libGDX's AndroidGraphics calls while it is built and its
// surface created.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {

    Object EGL_DEFAULT_DISPLAY = null;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglTerminate(EGLDisplay display);

    EGLContext eglGetCurrentContext();

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
}
