/*
 * Carries new red-dot data to OfficeLayout, which redraws with it.
 */
package com.pelmedor.jc6native.event;

import com.pelmedor.jc6native.domain.GetTurnsFigureAndPgCtIcnLnkDto;

public class RedDotEvent {
    private GetTurnsFigureAndPgCtIcnLnkDto dto;

    public GetTurnsFigureAndPgCtIcnLnkDto getDto() {
        return dto;
    }

    public void setDto(GetTurnsFigureAndPgCtIcnLnkDto dto) {
        this.dto = dto;
    }
}
