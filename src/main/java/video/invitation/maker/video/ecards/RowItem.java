package video.invitation.maker.video.ecards;

/**
 * One colour row: its hex string, such as "#303242".
 */
public class RowItem {
    private final String title;

    public RowItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
