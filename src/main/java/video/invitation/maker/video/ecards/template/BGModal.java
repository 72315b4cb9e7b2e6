/*
 * Holds one invitation template: its ids, its category, four image URLs, the image bytes once they
 * are downloaded, and a download flag and count. It also tracks one download in progress through
 * its state, percentage and bound progress bar. DownloadCardTask moves that state from NOT_STARTED
 * through DOWNLOADING to COMPLETE, or back to NOT_STARTED on failure. Two static lists hold
 * template collections shared across the whole process.
 */
package video.invitation.maker.video.ecards.template;

import android.widget.ProgressBar;

import java.util.ArrayList;

public class BGModal {

    /**
     * These lists are shared process-wide. The getters hand out the live lists, and the setters
     * swap the reference, so anyone holding the old list keeps the old one.
     */
    public static ArrayList<BGModal> arrCardsItem = new ArrayList<BGModal>();
    public static ArrayList<BGModal> arrCardsTrendingItem = new ArrayList<BGModal>();
    int id = 0;
    int temp_id = 0;
    String img_thumb = "";
    String ver_img = "";
    String hor_img = "";
    String square_img = "";
    int cat_id = 0;
    /**
     * 1 means the four image byte arrays are filled, and CardListAllAdapter then decodes the
     * thumbnail from them instead of loading its URL. Rows freshly fetched from the server get 0.
     */
    int down_flag = 0;
    /**
     * Each byte array pairs with the URL field of the same name and stays null until the images
     * are stored.
     */
    byte[] down_img_thumb = null;
    byte[] down_ver_img = null;
    byte[] down_hor_img = null;
    byte[] down_square_img = null;
    int down_count = 0;
    /**
     * 下载状态
     */
    private volatile DownloadState mDownloadState = DownloadState.NOT_STARTED;
    private String mFilename = "";
    /**
     * Volatile, so a write made on one thread is visible to reads on another.
     */
    private volatile Integer mProgress = 0;
    private Integer mFileSize = 0;
    private volatile ProgressBar mProgressBar;

    public BGModal() {
    }

    /**
     * Arguments come in URL-then-bytes pairs for the thumbnail, vertical, horizontal and square
     * images; the download state stays NOT_STARTED.
     */
    public BGModal(int id, int temp_id, String img_thumb, byte[] down_img_thumb, String ver_img, byte[] down_ver_img, String hor_img, byte[] down_hor_img, String square_img, byte[] down_square_img, int cat_id, int down_count, int down_flag) {
        this.id = id;
        this.temp_id = temp_id;
        this.img_thumb = img_thumb;
        this.down_img_thumb = down_img_thumb;
        this.ver_img = ver_img;
        this.down_ver_img = down_ver_img;
        this.hor_img = hor_img;
        this.down_hor_img = down_hor_img;
        this.square_img = square_img;
        this.down_square_img = down_square_img;
        this.cat_id = cat_id;
        this.down_count = down_count;
        this.down_flag = down_flag;
    }

    /**
     * Builds an entry for download tracking alone; the template fields keep their defaults of 0,
     * empty strings and null arrays.
     */
    public BGModal(
            String filename,
            Integer fileSize) {
        mFilename = filename;
        mProgress = 0;
        mFileSize = fileSize;
        mProgressBar = null;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public byte[] getDown_img_thumb() {
        return down_img_thumb;
    }

    public void setDown_img_thumb(byte[] down_img_thumb) {
        this.down_img_thumb = down_img_thumb;
    }

    public byte[] getDown_ver_img() {
        return down_ver_img;
    }

    public void setDown_ver_img(byte[] down_ver_img) {
        this.down_ver_img = down_ver_img;
    }

    public byte[] getDown_hor_img() {
        return down_hor_img;
    }

    public void setDown_hor_img(byte[] down_hor_img) {
        this.down_hor_img = down_hor_img;
    }

    public byte[] getDown_square_img() {
        return down_square_img;
    }

    public void setDown_square_img(byte[] down_square_img) {
        this.down_square_img = down_square_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(int temp_id) {
        this.temp_id = temp_id;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getVer_img() {
        return ver_img;
    }

    public void setVer_img(String ver_img) {
        this.ver_img = ver_img;
    }

    public String getHor_img() {
        return hor_img;
    }

    public void setHor_img(String hor_img) {
        this.hor_img = hor_img;
    }

    public String getSquare_img() {
        return square_img;
    }

    public void setSquare_img(String square_img) {
        this.square_img = square_img;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getDown_flag() {
        return down_flag;
    }

    public void setDown_flag(int down_flag) {
        this.down_flag = down_flag;
    }

    public static ArrayList<BGModal> getArrCardsTrendingItem() {
        return arrCardsTrendingItem;
    }

    public static void setArrCardsTrendingItem(ArrayList<BGModal> arrCardsTrendingItem) {
        BGModal.arrCardsTrendingItem = arrCardsTrendingItem;
    }

    public static ArrayList<BGModal> getArrCardsItem() {
        return arrCardsItem;
    }

    public static void setArrCardsItem(ArrayList<BGModal> arrCardsItem) {
        BGModal.arrCardsItem = arrCardsItem;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public void setDownloadState(DownloadState mDownloadState) {
        this.mDownloadState = mDownloadState;
    }

    public BGModal.DownloadState getDownloadState() {
        return this.mDownloadState;
    }

    public Integer getProgress() {
        return this.mProgress;
    }

    public void setProgress(Integer mProgress) {
        this.mProgress = mProgress;
    }

    public Integer getFileSize() {
        return this.mFileSize;
    }

    public String getFilename() {
        return this.mFilename;
    }

    /**
     * NOT_STARTED is the initial value. DownloadCardTask sets DOWNLOADING, then COMPLETE once the
     * images are in the database.
     */
    public enum DownloadState {
        NOT_STARTED,
        QUEUED,
        DOWNLOADING,
        COMPLETE
    }
}
