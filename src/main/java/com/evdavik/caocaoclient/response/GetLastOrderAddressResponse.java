package com.evdavik.caocaoclient.response;

/**
 * Last order position reply; the app reads only the code.
 */
public class GetLastOrderAddressResponse extends BaseResponse {
}
