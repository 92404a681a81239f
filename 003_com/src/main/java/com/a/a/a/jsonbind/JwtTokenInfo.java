package com.a.a.a.jsonbind;

import com.app.client.core.model.TokenInfo;

/** The claims of a signed JSON web token, with the token itself. */
record JwtTokenInfo(String value, String token, String issuer, String scope, String subject, String audience)
        implements TokenInfo {
}
