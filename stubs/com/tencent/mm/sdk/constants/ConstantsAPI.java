package com.tencent.mm.sdk.constants;

/**
 * Stands in for the WeChat SDK's ConstantsAPI: the type codes of the replies to a sign-in and to a
 * share.
 */
public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
