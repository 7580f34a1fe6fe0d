// Stand-in for the GPU and Android's GL thread, for tests: under Robolectric GLSurfaceView never
// gets a surface, so its GL thread runs only queued events and draws no frame of its own. This
// class hands AndroidGraphics a GL20 that draws nothing, creates the surface at 720x1280
// (MGdxGame.create runs there) and draws a frame on each call, as the GL thread would.
package com.telredex.launchpad;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class GLThreadStandIn {

    private final AndroidGraphics graphics;
    private final GL10 gl;
    private int lastId = 0;

    public GLThreadStandIn(AndroidApplication application) {
        graphics = (AndroidGraphics) application.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> call(method, args));
        // setupGL keeps a GL20 that is already set.
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 720, 1280);
    }

    /**
     * Shaders and programs get fresh ids and always compile and link; every other call answers 0,
     * false or an empty string.
     */
    private synchronized Object call(Method method, Object[] args) {
        switch (method.getName()) {
            case "glGetString":
                return (int) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
            case "glCreateShader":
            case "glCreateProgram":
                return ++lastId;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int name = (int) args[1];
                IntBuffer params = (IntBuffer) args[2];
                params.put(params.position(), name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            default:
                Class<?> type = method.getReturnType();
                if (type == String.class) return "";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == float.class) return 0f;
                return null;
        }
    }

    public void frame() {
        graphics.onDrawFrame(gl);
    }

    /**
     * Runs the action, such as an activity pause or finish, while another thread keeps drawing
     * frames: AndroidGraphics.pause and destroy wait for the GL thread's next frame. The frames
     * are queued on the view's own GL thread, which also runs the frame that pause queues, so no
     * two frames overlap.
     */
    public void framesDuring(Runnable action) throws InterruptedException {
        GLSurfaceView view = (GLSurfaceView) graphics.getView();
        AtomicBoolean done = new AtomicBoolean(false);
        Thread thread = new Thread(() -> {
            while (!done.get()) {
                Semaphore drawn = new Semaphore(0);
                view.queueEvent(() -> {
                    frame();
                    drawn.release();
                });
                drawn.acquireUninterruptibly();
            }
        });
        thread.start();
        try {
            action.run();
        } finally {
            done.set(true);
            thread.join();
        }
    }
}
