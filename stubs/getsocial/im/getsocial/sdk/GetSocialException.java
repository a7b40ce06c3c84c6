// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk;

public class GetSocialException extends RuntimeException {
    private final int errorCode;

    public GetSocialException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
