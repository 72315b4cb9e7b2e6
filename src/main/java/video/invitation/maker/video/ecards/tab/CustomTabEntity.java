/*
 * Describes one tab entry: its title and the icons for its selected and unselected states.
 */
package video.invitation.maker.video.ecards.tab;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
