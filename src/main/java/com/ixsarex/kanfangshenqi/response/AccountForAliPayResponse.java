package com.ixsarex.kanfangshenqi.response;

/**
 * The Alipay withdrawal account as stored by the server.
 */
public class AccountForAliPayResponse extends HttpResponse {
    private String accountId;
    private String accountNum;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNum() {
        return accountNum;
    }
}
