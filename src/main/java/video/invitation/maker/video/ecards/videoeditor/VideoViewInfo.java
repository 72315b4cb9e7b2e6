package video.invitation.maker.video.ecards.videoeditor;

/**
 * One image or video of the device's media store, as the gallery grids list it.
 */
public class VideoViewInfo {
    private String filePath;
    private String title;
    private String time;
    private String size;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
