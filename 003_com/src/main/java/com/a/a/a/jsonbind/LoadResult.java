package com.a.a.a.jsonbind;

import java.util.List;

/** The licences a licence-server answer held, with the times the answer names. */
public record LoadResult(List<AssetLicense> licenses, long endDate, long startDate) {
}
