package video.invitation.maker.video.ecards.Video_related;

/**
 * The music chosen in the editor: whether one was added, and its path or URL.
 */
public class Global {
    public static boolean isAddAudio = false;
    public static String musicPath;
}
