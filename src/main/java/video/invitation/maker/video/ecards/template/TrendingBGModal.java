/*
 * Carries one template's server fields, optional downloaded image bytes and per-item download
 * progress, plus two static lists shared across screens. TrendingActivity fills the id, template
 * id, image URL strings, category and count, and leaves the download fields at their defaults. The
 * static arrCardsTrendingItem ends up pointing at that activity's list, so other code can read the
 * last fetched trending items without fetching again.
 */
package video.invitation.maker.video.ecards.template;

import android.widget.ProgressBar;

import java.util.ArrayList;

public class TrendingBGModal {
    /**
     * Stages of an item download; every instance starts at NOT_STARTED.
     */
    public enum DownloadState {
        NOT_STARTED,
        QUEUED,
        DOWNLOADING,
        COMPLETE
    }

    int id = 0;
    int temp_id = 0;
    /**
     * Image fields default to the empty string rather than null until they are set.
     */
    String img_thumb = "";
    String ver_img = "";
    String hor_img = "";
    String square_img = "";
    int cat_id = 0;
    int down_flag = 0;

    /**
     * Downloaded image bytes stay null until a setter stores them.
     */
    byte[] down_img_thumb = null;
    byte[] down_ver_img = null;
    byte[] down_hor_img = null;
    byte[] down_square_img = null;


    int down_count = 0;

    /**
     * Marked volatile so a state written on one thread, such as a worker, is seen at once by
     * another thread, such as the UI thread.
     */
    private volatile DownloadState mDownloadState = DownloadState.NOT_STARTED;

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

    private        String    mFilename    =    "";
    /**
     * Progress and the progress bar are volatile for the same cross-thread visibility; mFileSize
     * has no setter and is written only by the constructor.
     */
    private volatile Integer mProgress    = 0;
    private          Integer mFileSize    = 0;
    private volatile ProgressBar mProgressBar;

    /**
     * Being static, this list outlives any one activity and holds whichever list reference was set
     * last.
     */
    public static ArrayList<TrendingBGModal> arrCardsTrendingItem = new ArrayList<TrendingBGModal>();

    public static ArrayList<TrendingBGModal> getArrCardsTrendingItem() {
        return arrCardsTrendingItem;
    }

    public static void setArrCardsTrendingItem(ArrayList<TrendingBGModal> arrCardsTrendingItem) {
        TrendingBGModal.arrCardsTrendingItem = arrCardsTrendingItem;
    }

    /**
     * A second static shared list with the same get and set pattern, independent of
     * arrCardsTrendingItem.
     */
    public static ArrayList<TrendingBGModal> arrCardsItem = new ArrayList<TrendingBGModal>();

    public static ArrayList<TrendingBGModal> getArrCardsItem() {
        return arrCardsItem;
    }

    public static void setArrCardsItem(ArrayList<TrendingBGModal> arrCardsItem) {
        TrendingBGModal.arrCardsItem = arrCardsItem;
    }

    public TrendingBGModal() {
    }

    /**
     * Used for download tracking: the name and size are fixed, progress starts at 0 and there is
     * no bar yet, while the template fields keep their defaults.
     */
    public TrendingBGModal(String filename, Integer filesize) {
        mFilename = filename;
        mProgress = 0;
        mFileSize = filesize;
        mProgressBar = null;
    }


    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setDownloadState(DownloadState state) {
        mDownloadState = state;
    }

    public DownloadState getDownloadState() {
        return mDownloadState;
    }

    public Integer getProgress() {
        return mProgress;
    }

    public void setProgress(Integer progress) {
        mProgress = progress;
    }

    public Integer getFileSize() {
        return mFileSize;
    }

    public String getFilename() {
        return mFilename;
    }
}
