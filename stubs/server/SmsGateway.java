package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the SMS gateway the server sends verification codes through. Each code "sent" is
 * printed on standard output, and the last code sent to a phone can be read back.
 */
public final class SmsGateway {

    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> codes = new HashMap<>();

    /**
     * Sends a fresh six-digit code to the phone. It replaces any code sent before.
     */
    synchronized void send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": your verification code is " + code);
    }

    /**
     * True when the code is the last one sent to the phone. A matching code is used up.
     */
    synchronized boolean check(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /**
     * The last code sent to the phone and not yet used, or null.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }
}
