package com.evdavik.caocaoclient.response;

/**
 * Member level configuration reply; the app reads only the code.
 */
public class GetValuConfigResponse extends BaseResponse {
}
