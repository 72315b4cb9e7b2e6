/*
 * Plain holder for one audio track's media-store fields: duration, file path, creation time,
 * display name, album, album id and artist. Only duration, path and name have getters here; the
 * other fields can be set but are not read through this class.
 */
package video.invitation.maker.video.ecards.videoeditor.model;

/**
 * One audio file of the device's media store.
 */
public class AudioInfo {
    private long duration;
    private String audioPath;
    private String createTime;
    private String audioName;
    private String album;
    private int albumId;
    private String artist;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
