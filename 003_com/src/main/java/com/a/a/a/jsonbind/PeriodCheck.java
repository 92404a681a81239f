package com.a.a.a.jsonbind;

import java.util.Date;

/** License2's query whether its licence record (by owner) covers the period, premium where flagged. */
public record PeriodCheck(String id, Date startDate, Date endDate, boolean flagged) implements RecordQuery {
  @Override
  public boolean isFlagged() {
    return flagged;
  }
}
