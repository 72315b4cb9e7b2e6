/*
 * Page transformer that rotates each ViewPager page about a vertical edge, by up to 90 degrees, as
 * it scrolls, giving a cube-turning effect.
 */
package video.invitation.maker.video.ecards.stickers;

import android.view.View;

/**
 * Make the Page Spin.
 */
public class CubeOutTransformer extends ABaseTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
