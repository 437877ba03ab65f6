/*
 * Tells the shared framework what the vivo channel provides: its channel code from SdkConfigVivo,
 * an SDK version string, and the account, basic, pay and UI adapter classes, each returned as a
 * Class object rather than an instance.
 */
package com.drateno.sdk.channel;

import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.basic.BasicAdapterVivo;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.sdk.pay.PayAdapterVivo;
import com.drateno.sdk.ui.UIAdapterVivo;

public class ChannelAdaptervivo extends ChannelAdapterBase {
    //返回渠道号
    @Override
    public String getChannelCode() {
        return SdkConfigVivo.CHANNEL_CODE;
    }

    //返回渠道的SDK 版本号
    @Override
    public String getSDKVersion() {
        // Fixed text kept by hand here, not read from the bundled vivo SDK.
        return "2.4601.1";
    }

    //返回渠道实现的账号基类
    @Override
    public Class<?> getAccountAdapterClass() {
        return AccountAdaptervivo.class;
    }

    //返回渠道实现的基本基类
    @Override
    public Class<?> getBasicAdapterClass() {
        return BasicAdapterVivo.class;
    }

    //返回渠道实现的支付基类
    @Override
    public Class<?> getPayAdapterClass() {
        return PayAdapterVivo.class;
    }

    //返回渠道实现的UI管理基类
    @Override
    public Class<?> getUIAdapterClass() {
        return UIAdapterVivo.class;
    }


}
