package com.evdavik.caocaoclient.bean;

import com.evdavik.caocaoclient.response.GetCouponListResponse;

/**
 * Coupons usable for an order amount: same layout as a member's coupon list.
 */
public class GetOrderCouponResponse extends GetCouponListResponse {
}
