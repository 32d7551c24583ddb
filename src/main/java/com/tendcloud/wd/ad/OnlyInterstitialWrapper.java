/*
 * Interstitial manager shared by several callers, each registered as an OnlyOne under its param.
 * addOnlyOne stores an entry keyed by the param's decimal string, and isHide reads that entry's
 * bean. showAd(int) copies the entry's open id, param and bean into the inherited fields before
 * running the plain showAd, so the listener sees the chosen caller's param. Those fields keep the
 * last shown entry's values until the next showAd(int).
 */
package com.tendcloud.wd.ad;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tendcloud.wd.base.WdAdWrapper;
import com.tendcloud.wd.bean.AdBean;
import com.tendcloud.wd.bean.OnlyOne;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.util.WdLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class OnlyInterstitialWrapper extends WdAdWrapper{

    protected WInterstitial2AdListener mListener;
    /**
     * Keys are String.valueOf(param), e.g. param 7 maps to "7", so two OnlyOne objects with the
     * same param share one slot.
     */
    protected Map<String,OnlyOne> _Map = new HashMap<String, OnlyOne>();

    public void addOnlyOne(OnlyOne onlyOne){
        // A null entry is logged and never stored, and a second entry for a param already present
        // is ignored.
        if(onlyOne!=null) {
            String key = String.valueOf(onlyOne.getParam());
            if (!_Map.containsKey(key)) {
                _Map.put(key, onlyOne);
            } else {
                //容错处理,存在就不需要替换了
                WdLog.loge("addOnlyOne--onlyOne已经存在");
            }
        }else{
            WdLog.loge("addOnlyOne--onlyOne参数为空");
        }
    }

    /**
     * Sets the shared fields directly without calling the parent init, so this bean is only a
     * default until showAd(int) swaps in an entry's bean.
     */
    @Override
    public void init(Activity activity, @NonNull String adId, String openId,int limit, int param) {
        this.mActivity = new WeakReference<>(activity);
        this.mAdId = adId;
        this.mOpenId = openId;
        this.mParam = param;
        mAdBean = new AdBean();
        mAdBean.setLimit(limit);
    }

    /**
     * Returns false when the param was never registered, when its entry is null or when the entry
     * has no bean; otherwise it returns the bean's own hide flag.
     */
    public boolean isHide(int param) {
        String key = String.valueOf(param);
        if(!_Map.containsKey(key)){
            WdLog.loge("isHide--onlyOne不存在--param："+param);
        }else{
            OnlyOne onlyOne = _Map.get(key);
            if(onlyOne!=null){
                AdBean bean = onlyOne.getAdBean();
                if(bean!=null){
                    return bean.isHide();
                }
            }else{
                WdLog.loge("isHide--onlyOne为空--param："+param);
            }
        }
        return false;
    }

    @Override
    public void setAdListener(WDListener listener) {
        if (listener instanceof WInterstitial2AdListener) {
            mListener = (WInterstitial2AdListener) listener;
        } else {
            WdLog.loge("listener not instanceof WInterstitial2AdListener");
        }
    }

    public void showAd(int param){
        String key = String.valueOf(param);
        if(!_Map.containsKey(key)){
            WdLog.loge("showAd--onlyOne不存在--param："+param);
        }else{
            OnlyOne onlyOne = _Map.get(key);
            if(onlyOne!=null){
                // These writes replace the wrapper's open id, param and bean, so later showMsg
                // calls also report this entry's param.
                mOpenId = onlyOne.getOpenId() ;
                mParam = param ;
                mAdBean = onlyOne.getAdBean();
                WdLog.loge("showAd--mOpenId："+mOpenId+"--mParam:"+mParam+"--mAdBean:"+mAdBean);

                showAd();

            }else{
                WdLog.loge("showAd--onlyOne为空--param："+param);
            }
        }
    }

    @Override
    public boolean showAd() {
        if(mListener!=null){
            mListener.onAdClick(true,mParam);
        }
        return true;
    }

    @Override
    public void showMsg(boolean isOpen, String msg) {
        if (mListener != null) {
            mListener.onShowMsg(isOpen,mParam,msg);
        }
    }
}
