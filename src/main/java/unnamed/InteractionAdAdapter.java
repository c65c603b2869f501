/*
 * Adapter for one ad position that reports itself as an interaction ad source and hands showing to
 * the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 插屏广告
 */
public class InteractionAdAdapter extends BaseAdAdapter {
    public InteractionAdAdapter(Context context, AdLoadCallback adLoadCallback, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adCallback, AdContainer adContainer, String codeId) {
        super(context, adLoadCallback, positionConfigItem, adCallback, adContainer, codeId);
    }

    @Override
    public void show(Activity activity) {
        // Showing is delegated entirely to the inherited doShow with the given activity.
        doShow(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
