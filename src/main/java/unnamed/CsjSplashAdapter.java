/*
 * Shows a splash ad by launching CSJContainerActivity under a fresh container id, drawing the ad
 * into the layout it supplies and reporting show errors to adCallback. A close can start from the
 * ad or from the container, and both lead to onAdClosed. An atomic flag there lets only the first
 * close notify the callback, run the parent's close handling, and close and finish the container
 * by id. show must run before a close for containerId to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.CSJContainerActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 穿山甲开屏广告适配器
 * <p>
 * 通过 CSJContainerActivity 容器展示穿山甲开屏广告，
 * 并处理广告的展示、出错和关闭事件。广告来源类型为 REWARD_VIDEO。
 * </p>
 */
public class CsjSplashAdapter extends CsjSplashAdSource {

    /** 容器 ID */
    private String containerId;

    /** 是否已关闭 */
    private final AtomicBoolean adClosed = new AtomicBoolean(false);

    public CsjSplashAdapter(Context context,
                            AdLoadCallback adLoadCallback,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdCallback adCallback,
                            AdContainer adContainer,
                            String placementId) {
        super(context, adLoadCallback, positionConfigItem, adCallback, adContainer, placementId);
    }

    /**
     * 在容器中显示广告
     */
    private void showInLayout(FrameLayout layout) {
        // A missing ad is reported with code 507, and an exception from showSplashView is reported
        // with -500 and the exception message.
        if (this.splashAd != null) {
            try {
                this.splashAd.showSplashView(layout);
            } catch (Exception e) {
                reportError(-500, e.getMessage());
            }
        } else {
            // 广告对象为空
            reportError(507, StringDecoder.decode(""));
        }
    }

    /**
     * 容器关闭回调
     */
    private void onContainerClosed(String closedId) {
        // Runs when the container closes first. It enters the shared close path with a null ad and
        // close type -1, and the flag in onAdClosed still blocks a second pass.
        if (!adClosed.get()) {
            AdEventLogger.log(logTag, StringDecoder.decode("") + closedId);
            onAdClosed(null, -1);
        }
    }

    /**
     * 上报错误
     */
    private void reportError(int errorCode, String errorMsg) {
        // Callbacks that implement DetailedAdCallback get the code and message; any other callback
        // only gets onAdShowFailed.
        if (adCallback instanceof DetailedAdCallback) {
            ((DetailedAdCallback) adCallback).onAdShowError(new AdErrorInfo(errorCode, errorMsg));
        } else {
            adCallback.onAdShowFailed();
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示广告
     * <p>
     * 通过启动 CSJContainerActivity 容器展示广告。
     * </p>
     */
    @Override
    public void show(Activity activity) {
        // Each show gets a new container id, and the flag is reset so that this show's first close
        // is handled even after an earlier close.
        containerId = createContainerId();
        adClosed.set(false);
        
        // The container calls back with its layout once it is ready, and with its id when it
        // closes.
        CSJContainerActivity.startContainer(
                activity,
                containerId,
                layout -> showInLayout(layout),
                closedId -> onContainerClosed(closedId),
                false,
                false
        );
    }

    /**
     * 穿山甲广告关闭回调，只处理第一次关闭
     *
     * @param csjAd    穿山甲广告对象
     * @param closeType 关闭类型（容器先关闭时为 -1）
     */
    @Override
    public void onAdClosed(CSJSplashAd csjAd, int closeType) {
        // compareAndSet lets exactly one caller move the flag from false to true, so a close from
        // the ad and a close from the container never both notify adCallback.
        if (adClosed.compareAndSet(false, true)) {
            AdEventLogger.log(logTag, StringDecoder.decode("") + closeType);
            
            // 通知回调
            if (adCallback != null) {
                AdEventLogger.log(logTag, StringDecoder.decode(""));
                adCallback.onAdDismissed();
                
                AdEventLogger.log(logTag, StringDecoder.decode(""));
                adCallback.onRewardFinish();
            }
            
            // 调用父类方法处理关闭
            super.onAdClosed(csjAd, closeType);
            
            AdEventLogger.log(logTag, StringDecoder.decode("") +
                    containerId +
                    StringDecoder.decode("") + closeType);
            
            // containerId stays null if show was never called on this adapter, and then no
            // container is closed.
            if (containerId != null) {
                AdEventLogger.log(logTag, StringDecoder.decode("") +
                        containerId);
                
                // 通过 containerId 关闭指定容器
                CSJContainerActivity.closeById(containerId);
                
                // Runs after closeById for the same id, so both a close and a finish are requested
                // for this show's container.
                CSJContainerActivity.finishById(containerId);
                
                // 输出容器状态
                AdEventLogger.log(logTag, StringDecoder.decode("") +
                        CSJContainerActivity.getInstanceStatus(containerId));
            } else {
                AdEventLogger.log(logTag, StringDecoder.decode(""));
            }
            
            AdEventLogger.log(logTag, StringDecoder.decode("") +
                    CSJContainerActivity.getInstanceCount() + StringDecoder.decode("") +
                    CSJContainerActivity.getAliveInstanceCount());
        } else {
            // A repeated close only logs its close type.
            AdEventLogger.log(logTag, StringDecoder.decode("") +
                    closeType);
        }
    }

    /**
     * 获取广告来源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
