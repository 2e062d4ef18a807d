package com.xiaomi.mipush.sdk;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for Xiaomi MiPush's MiPushCommandMessage: a registration result, whose one argument is
 * the registration id.
 */
public class MiPushCommandMessage {
    /**
     * Unlike the SDK's, carries no result code.
     */
    private final List<String> commandArguments;

    MiPushCommandMessage(String regId) {
        commandArguments = Collections.singletonList(regId);
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
