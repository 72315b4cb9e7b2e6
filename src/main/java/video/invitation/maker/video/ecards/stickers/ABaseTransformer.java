package video.invitation.maker.video.ecards.stickers;

import android.support.v4.view.ViewPager;

/**
 * Base of the ViewPager page transformers; each says whether swiping stays enabled.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    public abstract boolean isPagingEnabled();
}
