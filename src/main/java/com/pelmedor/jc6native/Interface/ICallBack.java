/*
 * Delivers the module list of a page, or a failure message.
 */
package com.pelmedor.jc6native.Interface;

import com.pelmedor.jc6native.domain.ModuleInfo;

import java.util.List;

public interface ICallBack {
    void success(List<ModuleInfo> list);

    void fail(String msg);
}
