package video.invitation.maker.video.ecards;

/**
 * Holds the encrypted address of the counter service, which MainHomeActivity decrypts with
 * ItemClickSupport.password. The address is not in this source.
 */
public class PrefManager {
    public static String host_url = "";
}
