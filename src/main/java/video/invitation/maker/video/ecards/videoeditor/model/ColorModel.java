package video.invitation.maker.video.ecards.videoeditor.model;

/**
 * One colour of the colour grid.
 */
public class ColorModel {
    private int color;

    public int getColor() {
        return color;
    }
}
