/* Stand-in for the QQ open SDK (com.tencent.tauth): a failed QQ login or share; the stand-in reports none. */
package com.tencent.tauth;

public class UiError {
    /**
     * The only field here; the QQ SDK's UiError also carries errorCode and errorDetail.
     */
    public String errorMessage;
}
