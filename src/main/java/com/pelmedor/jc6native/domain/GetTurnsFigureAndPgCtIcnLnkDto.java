/*
 * Holds the module ids that OfficeLayout marks with a red dot; a null list marks nothing.
 */
package com.pelmedor.jc6native.domain;

import java.util.List;

/**
 * The red-dot answer of the server: the ids of the modules with news.
 */
public class GetTurnsFigureAndPgCtIcnLnkDto {
    private List<String> moduleIds;

    public List<String> getModuleIds() {
        return moduleIds;
    }
}
