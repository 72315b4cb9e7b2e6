/*
 * Shared constants, made up of string keys, integer codes and a size, plus one mutable static
 * field, selectedEffect, that any code can read and overwrite.
 */
package video.invitation.maker.video.ecards.videoeditor.utils;

public class ConstantFlag {

    public static final String VIDEO_PATH = "VideoPath";
    public static final String FONTNAME = "fontName";
    public static final int DEFAULT_LIMIT = 40;
    /**
     * Holds the same string as VIDEO_PATH, so the two keys address the same entry.
     */
    public static final String VIDEO_KEY = "VideoPath";
    public static final String GIF_KEY = "GifPath";
    public static final String SAVE_GIF_KEY = "save_GifPath";
    public static final String DEFAULT_TEXT = "defaulttext";
    public static final String STARTING_TIME = "startingTime";
    public static final String IS_VIDEO = "isVideo";
    public static final String IS_GIF = "isGif";
    public static final String OPERATION_KEY = "operation_key";
    public static final String NOT_SAVE = "notSave";
    /**
     * FETCH_STARTED, FETCH_COMPLETED and ERROR hold distinct values, so a receiver can switch on
     * them.
     */
    public static final int FETCH_STARTED = 2001;
    public static final int FETCH_COMPLETED = 2002;
    public static final int ERROR = 2005;
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public static final int PERMISSION_GRANTED = 1001;
    public static final int STICKER_BTN_HALF_SIZE = 30;
    public static int selectedEffect;



}
