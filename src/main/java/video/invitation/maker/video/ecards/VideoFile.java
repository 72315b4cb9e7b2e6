/*
 * Holds the details of one saved video as gathered for the album grid. Values are fixed at
 * construction and only the name, path, duration and date are read back.
 */
package video.invitation.maker.video.ecards;

/**
 * One saved video of the album.
 */
public class VideoFile {
    private final String fileName;
    private final String fileType;
    private final String filePath;
    private final long fileSize;
    /**
     * Milliseconds, as ListAdapterVideoList divides it by 1000 for seconds.
     */
    private final long duration;
    /**
     * Already formatted for display, such as "05 Mar 2024"; it is not a timestamp.
     */
    private final String lastModified;

    public VideoFile(String fileName, String fileType, String filePath, long fileSize, long duration, String lastModified) {
        this.fileName = fileName;
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.duration = duration;
        this.lastModified = lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public String getLastModified() {
        return lastModified;
    }
}
