package com.evdavik.caocaoclient.response;

/**
 * Register reply: same layout as the login reply (the member profile and its tokens).
 */
public class RegisterResponse extends LoginResponse {
}
