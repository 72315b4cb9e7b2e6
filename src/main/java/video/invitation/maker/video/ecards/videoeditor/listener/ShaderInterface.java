/*
 * Supplies a shader as a string, given the GL surface view.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

import android.opengl.GLSurfaceView;

public interface ShaderInterface {
    String getShader(GLSurfaceView view);

}
