package com.evdavik.caocaoclient.response;

/**
 * WeChat payment parameters for a reward: same layout as for a recharge or an order payment.
 */
public class WeChatRewardResponse extends WeiXinRechargeResponse {
}
