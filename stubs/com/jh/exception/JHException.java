// Stand-in for the maker's framework exception (unchecked).
package com.jh.exception;

public class JHException extends RuntimeException {
    public JHException(String message) {
        super(message);
    }
}
