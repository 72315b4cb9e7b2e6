/*
 * Generic three-argument callback with a name, a value and a progress value, each of its own type.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

public interface SingleCallback<T, V, P> {
    void onSingleCallback(T callbackName, V value, P progressValue);
}
