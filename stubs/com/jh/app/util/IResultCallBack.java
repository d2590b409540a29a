// Stand-in for the maker's framework callback interface.
package com.jh.app.util;

public interface IResultCallBack<T> {
    void success(T t);

    void fail(String s);
}
