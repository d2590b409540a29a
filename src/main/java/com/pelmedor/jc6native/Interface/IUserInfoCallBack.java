/*
 * Delivers the signed-in user's details, or a failure message.
 */
package com.pelmedor.jc6native.Interface;

import com.pelmedor.jc6native.domain.UserResultInfo;

public interface IUserInfoCallBack {
    void success(UserResultInfo userResultInfo);

    void fail(String msg);
}
