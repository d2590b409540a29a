/*
 * Read-only holder of one business type and its display name; the test reads businessType "1" from
 * such an entry.
 */
package com.pelmedor.cordovaInterface.dto;

/**
 * One entry of the "moduleType" array in a module's type.txt.
 */
public class BusinessTypeDto {
    private String businessType;
    private String businessName;

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessName() {
        return businessName;
    }
}
