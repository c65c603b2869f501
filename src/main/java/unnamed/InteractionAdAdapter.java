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

    /**
     * Times doShow with the wall clock and prints only when the elapsed milliseconds exceed the
     * fixed threshold. The threshold check never changes what is shown.
     */
    @Override
    public void show(Activity activity) {
        long start = System.currentTimeMillis();
        doShow(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1758268390311L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1758268390311L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }
}
