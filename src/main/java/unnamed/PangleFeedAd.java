/*
 * Loads one Pangle template feed ad, renders it, and places the rendered view into the container
 * passed to the constructor. loadAd builds a slot sized from the container width and requests one
 * ad. It keeps the first result and starts rendering. Only onRenderSuccess stores the view and its
 * pixel size and reports onAdLoaded; request errors, empty results and render failures all go to
 * handleLoadFailure. attachView should run after a successful render, since it adds nothing while
 * adView is null. onDestroy releases the SDK ad, and the two bidding methods reuse the same slot
 * or read the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

import org.json.JSONObject;

/**
 * pangle信息流模板广告
 */
public class PangleFeedAd extends BaseAd {
    /**
     * 广告View
     */
    private View adView;
    /**
     * 广告宽度
     */
    private int adWidth;
    /**
     * 广告高度
     */
    private int adHeight;
    /**
     * 穿山甲广告对象
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * 广告交互监听
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param loadCallback 控制器回调
     * @param itemConfig   广告配置
     * @param callback     广告点位回调
     * @param adContainer  广告容器对象
     * @param adCode       广告策略id
     */
    public PangleFeedAd(Context context, AdLoadCallback loadCallback, PositionConfigBean.PositionConfigItem itemConfig, AdCallback callback, AdContainer adContainer, String adCode) {
        // 调用父类
        super(context, loadCallback, itemConfig, callback, adContainer, adCode);
    }

    /**
     * 加载广告数据
     * 1.先加载模板广告数据
     * 2.广告成功，再进行渲染
     * 3.渲染成功，回调加载成功
     */
    @Override
    public void loadAd() {
        // 1、创建广告配置
        AdSlot adSlot = createAdSlot();
        // 2、获取广告对象
        TTAdNative adNative = getAdNative();
        // 3、加载广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A request failure is reported with its code and message, logged, and then handled as
            // a load failure, the same path used for empty results and render failures.
            @Override
            public void onError(int i, String s) {
                reportLoadError(i + StringDecoder.decode("") + s);
                AdEventLogger.logError(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                handleLoadFailure();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is not reported as an error; it goes straight to the
                // failure path.
                if (list == null || list.isEmpty()) {
                    handleLoadFailure();
                    return;
                }
                AdEventLogger.logInfo(logTag, StringDecoder.decode(""));
                // The slot asks for exactly one ad, so only the first element is kept. It is
                // stored in a field because attachView, onDestroy and getBidExtra all work on it
                // later.
                nativeExpressAd = list.get(0);
                handleMediaExtraInfo(nativeExpressAd.getMediaExtraInfo());
                // 设置下载回调
                nativeExpressAd.setDownloadListener(new DownloadListener(PangleFeedAd.this));
                //监听广告点击事件
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if(adCallback != null) {
                            adCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adCallback != null) {
                            adCallback.onAdShowed();
                        }
                    }

                    // A load can succeed and still fail here, so a render failure counts as a load
                    // failure too.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // 输出日志
                        AdEventLogger.logError(logTag, StringDecoder.decode("") + s);
                        // 异常上报日志
                        reportLoadError(i + StringDecoder.decode("") + s);
                        // 处理渲染失败
                        handleLoadFailure();
                    }

                    // The SDK gives the rendered size in dp, and it is converted to pixels because
                    // attachView passes it to LayoutParams. For example, 100 by 60 dp at density 3
                    // becomes 300 by 180 px. onAdLoaded fires here rather than on load, so callers
                    // learn of the ad only once a usable view exists.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // 获取渲染成功后的广告View
                        PangleFeedAd.this.adView = view;
                        // 获取渲染成功后的广告宽度
                        PangleFeedAd.this.adWidth = SizeUtils.dp2px(v);
                        // 获取渲染成功后的广告高度
                        PangleFeedAd.this.adHeight = SizeUtils.dp2px(v1);
                        AdEventLogger.logInfo(logTag, StringDecoder.decode("") + v + StringDecoder.decode("") + v1);
                        if(adCallback != null) {
                            adCallback.onAdLoaded();
                        }
                    }
                };
                // 设置渲染监听
                nativeExpressAd.setExpressInteractionListener(interactionListener);
                // 开始渲染广告
                nativeExpressAd.render();
            }
        });
    }

    /**
     * 广告追加到容器
     *
     * @param activity 当前activity
     */
    @Override
    public void attachView(Activity activity) {
        // 1、过滤空对象
        if (activity == null) {
            // Without an activity the dislike dialog cannot be bound, so neither the listeners nor
            // the view are attached.
            AdEventLogger.logError(logTag, PangleFeedAd.class.getSimpleName() + StringDecoder.decode(""));
            return;
        }
        // 2、设置dislike弹窗交互
        if (nativeExpressAd != null) {
            // The download and interaction listeners are set again on the stored ad just before
            // display.
            nativeExpressAd.setDownloadListener(new DownloadListener(this));
            nativeExpressAd.setExpressInteractionListener(interactionListener);
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // 移除广告View
                    if (nativeExpressAd != null) {
                        ViewUtils.removeFromParent(nativeExpressAd.getExpressAdView());
                    }
                    if (adCallback != null) {
                        adCallback.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }
            });
        }
        // 3、将广告容器追加到根布局
        if (adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainer() != null) {
            ViewGroup viewGroup = adContainer.getContainer();
            // 布局参数
            if (adWidth > 0 && adHeight > 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(adWidth, adHeight);
                viewGroup.addView(adView, layoutParams);
            } else {
                viewGroup.addView(adView);
            }
        }
    }

    /**
     * 销毁模板广告
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放模板广告资源
        if (nativeExpressAd != null) {
            // The reference is cleared after destroy, so later attachView calls skip listener
            // setup and getBidExtra returns null.
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
    }

    /**
     * 创建广告配置
     * 配置大小：广告数量和广告宽高
     *
     * @return 广告配置
     */
    private AdSlot createAdSlot() {
        // 设置期望模板广告view的大小，单位dp。
        int expectedWidth = 100;
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup viewGroup = adContainer.getContainer();
            // 获取父容器宽度（需要减去左右padding）
            int parentWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (parentWidth > 0) {
                // 将像素转换为dp
                expectedWidth = Math.min(SizeUtils.px2dp(parentWidth), 100);
            }
        }
        // Height is requested as 0. The real rendered height comes back in onRenderSuccess and is
        // used for layout.
        float expectedHeight = 0;
        // 创建一个Builder
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                // 设置此次请求广告的数量
                .setAdCount(1)
                .supportIconStyle()
                // 设置期望模板广告view的大小，单位dp。
                .setExpressViewAcceptedSize(expectedWidth, expectedHeight);

        // When a bid response is present, it is attached so the request loads that bid's ad.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // The base class can add further settings before the slot is built.
        configureAdSlot(builder);

        return builder.build();
    }

    /**
     * 获取广告类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    // 获取[bidding信息]对象（含价格）
    @Override
    public JSONObject getBidExtra() throws Throwable {
        // A local copy is used so the ad checked for null is the same object read below, even if
        // onDestroy clears the field meanwhile.
        TTNativeExpressAd nad = nativeExpressAd;
        if (nad == null) {
            return null;
        }
        // The code walks two nested fields and then calls a method on the innermost object,
        // casting the result to JSONObject. Any reflection failure propagates to the caller as a
        // Throwable.
        Object object = ReflectUtils.reflect(nad)
                .field(StringDecoder.decode("")).get();
        Object object2 = ReflectUtils.reflect(object)
                .field(StringDecoder.decode("")).get();
        Object object3 = ReflectUtils.reflect(object2)
                .method(StringDecoder.decode("")).get();
        return (JSONObject) object3;
    }

    /**
     * 获取聚合bidding竞价所需token信息
     */
    @Override
    public String getBiddingToken() {
        // The token is built from a fresh slot made the same way as the one used for loading, so
        // it carries the same code id, size and bid data.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
    }
}
