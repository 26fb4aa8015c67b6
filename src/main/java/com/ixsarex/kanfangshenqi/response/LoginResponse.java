package com.ixsarex.kanfangshenqi.response;

/**
 * Reply of password and SMS-code login; also posted on EventBus after a login.
 */
public class LoginResponse extends HttpResponse {
    private String token;
    private String nickName;
    private String headPortraitDisplay;
    private String sex;
    private String unappointPlanCount;

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortraitDisplay() {
        return headPortraitDisplay;
    }

    public String getSex() {
        return sex;
    }

    public String getUnappointPlanCount() {
        return unappointPlanCount;
    }
}
