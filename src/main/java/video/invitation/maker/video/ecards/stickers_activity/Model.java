/*
 * Holds a pair of an integer id and a string name, set in the constructor and changeable through
 * plain setters. It has no logic or validation.
 */
package video.invitation.maker.video.ecards.stickers_activity;

public class Model {
    int themeId;

    public Model(int themeId, String themeName) {
        this.themeId = themeId;
        this.themeName = themeName;
    }

    String themeName;

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
